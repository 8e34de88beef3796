/*
 * A spreadsheet-style editor for one CSV table. The table is held row by row in the string array
 * S, with nx columns and ny rows, and per-column settings are packed in n. Digit keys, on-screen
 * buttons and soft keys all go through KEY0–KEY9. These either act at once or open a menu panel
 * (MenuDisp), whose buttons come back through MenuSub with edtsw choosing the action; text entry
 * goes InputDisp → BoxToInt. Every edit ends in save, which writes the sheet to the scratchpad,
 * and in gDisp, which redraws it through MainCanvas. Many int fields act as shared mode switches,
 * and gsw tells the next paint how much layout to recompute. HTTP and infrared transfers move the
 * table as CSV text through TexttoItem and ItemtoText.
 */
import com.nttdocomo.io.ClientObexConnection;
import com.nttdocomo.io.HttpConnection;
import com.nttdocomo.io.ServerObexConnection;
import com.nttdocomo.ui.Button;
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Component;
import com.nttdocomo.ui.ComponentListener;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Frame;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.KeyListener;
import com.nttdocomo.ui.Label;
import com.nttdocomo.ui.Panel;
import com.nttdocomo.ui.SoftKeyListener;
import com.nttdocomo.ui.TextBox;
import com.nttdocomo.ui.Ticker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

/* csvによるファイルの表・データ管理  */
public class csvstation extends IApplication {
	/**
	 * Rebuilt for every menu, input and help screen; BtnDisp and HeadDisp add components to
	 * whichever panel is current.
	 */
	Panel panel;
	TextBox textBoxIn;
	Button btn1, btn2, btn3, btn4, btn5;
	Button btn6, btn7, btn8, btn9, btn0;
	Button btnA, btnP;

	/**
	 * pa nonzero sends digit keys to MenuSub; edtsw selects the menu. netsw/irsw are status codes:
	 * 1/2 transfer running, 3/4 done, 5/6 failed, 10 file-name entry. gsw is 4 at start, 2 after
	 * new data, 3 after edits, and paint resets it to 0.
	 */
	int pa, edtsw, netsw, irsw, gsw;
	/**
	 * line and cno are the cursor's screen line and column; linev and cnov record the copy source
	 * so Cut and the paste highlight can find it.
	 */
	int line, cno, fno, linev, cnov;
	/**
	 * col is the most characters that fit across the screen; ps and py are the placement point for
	 * the next panel component; zw is the step to the next column while painting; v is the number
	 * of lines on the current page.
	 */
	int col, ps, py, zw, v;
	/**
	 * s is the current page, lmax the lines per screen, alls the page count and r the data rows
	 * left over on the last page.
	 */
	int s, lmax, alls, r;
	/**
	 * srch: 0 none, 1 key entry, 2 results shown. ri: 0 table view, 1 settings view. SK = column*2
	 * + direction. hsw is 1 when S's first row is a heading. hl is the number of lines above the
	 * data. cxy is the operation code. dm is 1 when an edit was not written.
	 */
	int srch, ri, SK, hsw, hl, cxy, dm;
	/**
	 * xm caps columns at the 52 column letters; max caps the total number of cells, so the row
	 * limit is max/nx.
	 */
	int fl = 2, xm = 52, max = 5000;
	/**
	 * nf[0] font step 0..fl, nf[1] frame style 0..3, nf[2] colour index 0..15, nf[3] 0 = auto
	 * save, 1 = manual; np is how many of them save writes.
	 */
	int np = 0, nps = 4, nf[] = new int[nps];
	/**
	 * nv holds the previous nx or ny during resizing, and the full row count while search results
	 * are shown; js..je-1 are the visible columns and jss is the last column of the current screen
	 * group.
	 */
	int nx, ny, nv, js, jss, je;
	int fs, dx = Display.getWidth(), dy = Display.getHeight();
	/**
	 * nm is each column's pixel width. n holds three blocks of nx entries: width in characters (0
	 * = fit widest), input mode 1..3 and alignment 0..3, indexed n[nx*block+x]. Changing nx
	 * therefore needs the repacking done in Insert and Delete.
	 */
	int nm[] = new int[xm], n[] = new int[3*xm];
	Font f;
	/**
	 * S[y*nx+x] is a cell. Sv is both the copy buffer and the backup of the whole sheet during
	 * search. Sf is the file name, Sfv a pending name and Srh the search key.
	 */
	String Srh, Sf, Sfv, Sv[] = new String[max], S[] = new String[max];
	String ABC[] = new String[xm];
	/**
	 * Palette indexed by nf[2] and by the drawing code; entry order here decides which colour each
	 * index picks.
	 */
	int co[] = {Graphics.getColorOfName(0),
			Graphics.getColorOfName(9),
			Graphics.getColorOfName(12),
			Graphics.getColorOfName(13),
			Graphics.getColorOfName(8),
			Graphics.getColorOfName(1),
			Graphics.getColorOfName(4),
			Graphics.getColorOfName(10),
			Graphics.getColorOfName(11),
			Graphics.getColorOfName(5),
			Graphics.getColorOfName(14),
			Graphics.getColorOfName(15),
			Graphics.getColorOfName(2),
			Graphics.getColorOfName(3),
			Graphics.getColorOfName(6),
			Graphics.getColorOfName(7)};

	/**
	 * Shows a splash panel with absolute layout, then loads the saved sheet. np is still 0 when
	 * load read nothing, so a blank new sheet is created before the first paint.
	 */
	public void start() {
		panel = new Panel();
		Component lbl=new Label("");
		// Splits the screen height below one label into four equal rows for the splash lines.
		int dy4=(dy-lbl.getHeight()-2)/4;//起動画面の行間隔
		panel.setLayoutManager(null);
		ps=0;py=0;HeadDisp("csvStation",0,11,0);
		lbl=new Ticker("読込中..."); lbl.setLocation(0,dy4); panel.add(lbl);
		py=dy4*2;HeadDisp("ﾊﾞｰｼﾞｮﾝ 2.5",15,0,0);
		py=dy4*3;HeadDisp("作成 2004.01.10",15,0,0);
		py=dy4*4;HeadDisp("作者 山田",15,0,0);
		Display.setCurrent(panel);
		String abcs[] = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		// Fills all 52 labels: A–Z at 0..25 and a–z at 26..51.
		for(int k=0;k<26;k++){ABC[k]=abcs[k];ABC[k+26]=abcs[k].toLowerCase();}//列名
		// gsw 4 makes the first paint run FontSet and the heading-row check.
		gsw = 4;
		load();
		if(np==0) AllClear(0);
		curStart(0);
		gDisp();
	}
//	フォント設定
	void FontSet(Graphics g){
	// The font is chosen from nf[0] relative to fl, so with fl=2 the steps are 2 or more, 1 and 0.
	if(nf[0]>=fl){f=Font.getFont(1896874752);}
	if(nf[0]==fl-1){f=Font.getFont(1896874496);}
	if(nf[0]==fl-2){f=Font.getFont(1896874240);}
	fs=f.getBBoxWidth("0");//半角0番目から最小幅
	// col becomes the largest k with fs*k+4 < dx-4. For dx=240 and fs=12, k=19 gives 232<236 but
	// k=20 gives 244, so col=19.
	for(int k=0;k<100;k++) {if(dx-4>fs*k+4) {col=k;}else{k=100;}}//幅設定と余白
	// Memo sheets force every column to the full screen width in characters.
	if(Sf.startsWith("memo")) {for(int k=0;k<nx;k++){n[k]=col;}}
	for(int k=0;k<nx;k++) {
		// A width of 0 means the widest cell text in the column plus 4 pixels, never less than one
		// digit; otherwise the width is n[k] digits.
		nm[k]=fs+4;if(n[k]<=0){for(int y=0;y<ny;y++){int z = f.getBBoxWidth(S[k+nx*y])+4;if(nm[k]<z){nm[k]=z;}}}//項目最大幅
		else{nm[k]=fs*n[k]+4;}}//指定幅
	}
//	ボタンメニュー
	void MenuSub(int k){
		// Clearing pa first makes the next digit key act directly again, whichever menu action
		// follows.
		pa=0;
		if(edtsw==4){Search(k);//検索領域選択
			ri=0;curStart(1);gDisp();}
		// k<2 limits this to the two sort buttons. SK packs column and direction, so cno=3 with
		// k=1 gives SK=7: column 3, descending.
		if(edtsw==5&&k<2){SK=cno*2+k;DBSort();save(1);//ｿｰﾄ選択
			ri=0;curStart(1);gDisp();}
		if(edtsw==6) {//挿入削除選択
			// Columns, like rows, are bounded by the cells of all rows sharing the max-sized array.
			int xmax=xm;if(ny>0&&max/ny<xm){xmax=max/ny;}
			// nv keeps the old column count because Insert repacks cells from stride nv to stride
			// nx.
			if(k==0){nv=nx;nx++;
				if(nx<=xmax){cxy=7;Insert();save(1);gDisp();
				}else{ErrDisp(nx+"←1-"+xmax+"列超！");nx=nv;}
			}//列挿入
			// Rows are limited to max/nx; with 10 columns that is 500 rows.
			if(k==1){nv=ny;ny++;
				if(ny<=max/nx){cxy=8;Insert();save(1);gDisp();
				}else{ErrDisp(ny+"←1-"+max/nx+"行超！");ny=nv;}
			}//行挿入
			// Deleting is refused when it would leave no column or no row, and the old count is
			// restored.
			if(k==2){nv=nx;nx--;if(nx>0){cxy=7;Delete();save(1);curStart(0);gDisp();
				}else{ErrDisp(nx+"←1-"+xmax+"列超！");nx=nv;}}//列削除
			if(k==3){nv=ny;ny--;if(ny>0){cxy=8;Delete();save(1);curStart(0);gDisp();
				}else{ErrDisp(ny+"←1-"+max/nx+"行超！");ny=nv;}}//行削除
		}
		if(edtsw==7) {
			// Buttons 0..2 give cxy 1..3 (copy cell, column, row) and 3..5 give 11..13, the cut
			// variants. cxy%10 is the kind used by Copy and the highlight, and a value above 10
			// makes KEY9 clear the source.
			if(k<3){cxy=k+1;}else{cxy=k+8;}Copy();gDisp();}//複写切取選択
		// save(0) writes even in manual mode, so the chosen mode itself is stored.
		if(edtsw==10&&k<2){nf[3]=k;//自動保存
			save(0);ri=0;curStart(1);gDisp();}
		// gsw 2 makes the next paint refit the font to the sample's columns.
		if(edtsw==16){gsw=2;AllClear(k);//見本選択
			ri=0;curStart(0);gDisp();}
		if(edtsw==17){
			// AllClear(9) keeps Sf and the cells and only resets settings. rcvsub leaves irsw at 1
			// on success or sets 5 on failure, which selects the branch below.
			if(k==0){irsw=1;gDisp();AllClear(9);rcvsub();// 赤外線受信選択
				if(irsw==1){gsw=2;irsw=3;ri=0;curStart(0);gDisp();}
				if(irsw==5){irsw=0;gDisp();}
			}
			if(k==1){irsw=2;gDisp();sendsub();// 赤外線送信選択
				if(irsw==2){gsw=2;irsw=4;ri=0;curStart(0);gDisp();}
				if(irsw==6){irsw=0;gDisp();}}}
		if(edtsw==18){
			if(k==0){//ﾀﾞｳﾝﾛｰﾄﾞ選択
				netsw=1;gDisp();
				AllClear(9);
				Download();
				// On success the name that was typed becomes the file name; on a failure Sfv is
				// restored from Sf.
				if(netsw==1){gsw=2;netsw=3;Sf=Sfv;ri=0;curStart(0);gDisp();}
				// On failure the typed name is dropped by copying Sf back into Sfv.
				if(netsw==5){Sfv=Sf;netsw=0;gDisp();}
			}
			if(k==1){//ｱｯﾌﾟﾛｰﾄﾞ選択
				netsw=2;gDisp();
				Upload();
				if(netsw==2){gsw=2;netsw=4;ri=0;curStart(0);gDisp();}
				if(netsw==6){netsw=0;gDisp();}
			}
		}
	}
//	キー押処理
//	1
	void KEY1(){
		// gsw 1 makes paint rerun FontSet for the new size; the cursor returns to column 0 because
		// column widths change.
		if(pa==0){gsw=1;nf[0]++;
			if(nf[0]>fl){nf[0]=0;}										//文字大きさ
			save(1);curStart(0);}else{MenuSub(0);}
	}
//	2
	void KEY2(){
		// Frame style cycles 0..3: filled rectangles, filled rounded cells, rectangle outlines,
		// rounded outlines.
		if(pa==0){nf[1]++;
			if(nf[1]>3){nf[1]=0;}										//枠表示
			save(1);}else{MenuSub(1);}
	}
//	3
	void KEY3(){
		if(pa==0){nf[2]++;
			if(nf[2]>15){nf[2]=0;}										//文字背景色
			save(1);}else{MenuSub(2);} 
	}
//	4
	void KEY4(){
		// pa is set first so the search menu owns the keys. When results are already shown, pa is
		// cleared again and the full sheet is restored.
		if(pa==0){pa=1;
			if(srch==0){srch=1;InputDisp();}							//検索
			if(srch==2){pa=0;ReSearch();gDisp();}							//戻り
		}else{MenuSub(3);}
	}
//	5
	void KEY5(){
		if(pa==0){pa=1;edtsw=5;MenuDisp();							//ｿｰﾄ
		}else{MenuSub(4);} 
	}
//	6
	void KEY6(){
		if(pa==0){pa=1;
			// The same key opens insert/delete in the table view and the sample list in the
			// settings view.
			if(ri==0){edtsw=6;}else{edtsw=16;}MenuDisp();
		}else{MenuSub(5);}											//挿削,見本
	}
//	7
	void KEY7(){
		if(pa==0){pa=1;
			if(ri==0){edtsw=7;}else{edtsw=17;}MenuDisp();				//複写,赤外線
		}else{MenuSub(6);}
	}
//	8
	void KEY8(){
		// In the table view this pastes the copy buffer at the cursor. In the settings view it
		// asks for a file name for a network transfer (netsw 10).
		if(pa==0){if(ri==0){Peast();save(1);gDisp();}else{
			pa=1;netsw=10;InputDisp();}									//貼付
		}else{MenuSub(7);}
	}
//	9
	void KEY9(){
		// Cut only acts for cut-type copies (cxy 11..13). Setting cxy to 0 afterwards ends the
		// copy highlight.
		if(pa==0){if(ri==0){Cut();cxy=0;save(1);gDisp();}						//切取
			else{HelpDisp();}}
		else{MenuSub(8);}
	}
//	0
	void KEY0(){
		// With manual saving a save is offered only when hozon sees dm==1. While a menu is open,
		// key 0 does nothing because there is no tenth menu entry.
		if(pa==0){if(ri==0){if(nf[3]==1){hozon();}}						//手動保存
			else{pa=1;edtsw=10;MenuDisp();}}							//保存ﾓｰﾄﾞ
	}
//	自動保存
	void hozon(){
		// dm is 1 when the last save(1) skipped writing, so the question appears only after
		// unsaved edits.
		if(dm==1){Dialog dlg = new Dialog(3,"更新確認");//はい/いいえ
			dlg.setText("はい=更新を保存\nいいえ=保存しない");
			switch(dlg.show()){case 4:save(0);//はい
				break;
				default:break;}}
	}
//	画面編集選択
	void MenuDisp() {
		// A fresh panel is built every time, so the listeners are attached again at the end.
		panel = new Panel();
		if(edtsw==4){HeadDisp("検索領域選択",0,11,0);}
		if(edtsw==5){HeadDisp("ｿｰﾄ列選択",0,11,0);}
		if(edtsw==6){HeadDisp("挿入削除選択",0,11,0);}
		if(edtsw==7){HeadDisp("複写切取選択",0,11,0);}
		if(edtsw==16){HeadDisp("見本選択",0,11,0);}
		if(edtsw==17){HeadDisp("赤外線通信選択",0,11,0);}
		if(edtsw==18){HeadDisp("ﾈｯﾄﾜｰｸ選択"+netsw,0,11,0);}
		if(edtsw==10){HeadDisp("保存ﾓｰﾄﾞ選択",0,11,0);}
		if(edtsw==4){HeadDisp("【"+S[(line-hl+hsw-s*hl+lmax*s)*nx+cno]+"】",15,0,3);}
		if(edtsw==5){HeadDisp("【"+ABC[cno]+"列】",15,0,3);}
		if(edtsw==6){if(cxy==20){HeadDisp("【"+S[(hl+hsw-s*hl+lmax*s)*nx+cno] +
				","+S[(1-hl+hsw-s*hl+lmax*s)*nx+cno]+","+S[(2-hl+hsw-s*hl+lmax*s)*nx+cno]+"〜】",15,0,3);}
			if(cxy==21){HeadDisp("【"+S[(line-hl+hsw-s*hl+lmax*s)*nx] +
					","+S[(line-hl+hsw-s*hl+lmax*s)*nx+1]+","+S[(line-hl+hsw-s*hl+lmax*s)*nx+2]+"〜】",15,0,3);}}
		if(edtsw==7){if(cxy%10==1){HeadDisp("【"+Sv[0]+"】",15,0,3);}
			if(cxy==2||cxy==3){HeadDisp("【"+Sv[0]+","+Sv[1]+","+Sv[2]+"〜】",15,0,3);}}
		if(edtsw==18){HeadDisp("【"+Sfv+"】",15,0,3);}
		// nl is the cursor's 1-based data row number, padded to four digits for the button labels;
		// nl=7 gives "0007".
		int dxw=dx-10,nl=(line-hl-s*hl+lmax*s+1);String mmma=""+nl;if(nl<1000&&nl>99){mmma="0"+nl;}//行番号4桁
		if(nl<100&&nl>9){mmma="00"+nl;}if(nl<10&&nl>0){mmma="000"+nl;}
		if(edtsw==16){
			btn1=BtnDisp("①新規ｼｰﾄ       ",dxw);btn2=BtnDisp("②ﾒﾓ帳          ",dxw);
			btn3=BtnDisp("③100番電話     ",dxw);btn4=BtnDisp("④ﾊﾟｽﾜｰﾄﾞ台帳   ",dxw);
			btn5=BtnDisp("⑤時間表        ",dxw);btn6=BtnDisp("⑥郵便料金      ",dxw);
			btn7=BtnDisp("⑦桜ヶ丘〜江ノ島",dxw);btn8=BtnDisp("⑧通貨          ",dxw);
			btn9=BtnDisp("⑨ﾃﾚﾋﾞ番組      ",dxw);
		}
		if(edtsw==4){
			btn1=BtnDisp("①検索 全項目   ",dxw);btn2=BtnDisp("②検索 "+ABC[cno]+"列      ",dxw);
		}
		if(edtsw==5){//ｿｰﾄ列選択
			btn1=BtnDisp("①ｿｰﾄ 昇順      ",dxw);btn2=BtnDisp("②ｿｰﾄ 降順      ",dxw);
		}
		if(edtsw==6){
			btn1=BtnDisp("①挿入 "+ABC[cno]+"列      ",dxw);btn2=BtnDisp("②挿入 "+mmma+"行   ",dxw);
			btn3=BtnDisp("③削除 "+ABC[cno]+"列      ",dxw);btn4=BtnDisp("④削除 "+mmma+"行   ",dxw);
		}
		if(edtsw==7){
			btn1=BtnDisp("①複写 "+ABC[cno]+"列"+mmma+"行",dxw);btn2=BtnDisp("②複写 "+ABC[cno]+"列      ",dxw);
			btn3=BtnDisp("③複写 "+mmma+"行   ",dxw);
			btn4=BtnDisp("④切取 "+ABC[cno]+"列"+mmma+"行",dxw);btn5=BtnDisp("⑤切取 "+ABC[cno]+"列      ",dxw);
			btn6=BtnDisp("⑥切取 "+mmma+"行   ",dxw);
		}
		if(edtsw==17){btn1=BtnDisp("①赤外線受信    ",dxw);
			btn2=BtnDisp("②赤外線送信    ",dxw);
		}
		if(edtsw==18){
			btn1=BtnDisp("①ﾀﾞｳﾝﾛｰﾄﾞ      ",dxw);
			btn2=BtnDisp("②ｱｯﾌﾟﾛｰﾄﾞ      ",dxw);
		}
		if(edtsw==10){
			btn1=BtnDisp("①自動保存      ",dxw);btn2=BtnDisp("②手動保存      ",dxw);
		}
		if(edtsw==4){HeadDisp("検索後の戻りは",15,0,0);HeadDisp("④/S2戻りﾎﾞﾀﾝ",15,0,0);}
		if(edtsw==7&&cxy==0){HeadDisp("貼付はｶｰｿﾙで位置決め",15,0,0);HeadDisp("後⑧貼付,⑨完了ﾎﾞﾀﾝ",15,0,0);}
		if(edtsw==10){HeadDisp("自動時は赤Ｓﾏｰｸ",15,0,0);
			HeadDisp("手動時保存は０ﾎﾞﾀﾝ",15,0,0);}
		Display.setCurrent(panel);
		panel.setSoftLabel(Frame.SOFT_KEY_1, "終了");
		panel.setSoftLabel(Frame.SOFT_KEY_2, "取消");
		panel.setComponentListener(new ComponentListenerClass());
		panel.setKeyListener(new PanelKeyListenerClass());
		panel.setSoftKeyListener(new SoftKeyListenerClass());
	}
//	挿入処理
	void Insert(){
		// gsw 3 marks an edit for paint. nc is scratch for the repacked settings, and Sv is
		// overwritten as scratch, which replaces any copy buffer.
		gsw=3;
		int nc[] = new int[3*xm];
		// For a larger column count (5) or a column insert (7), every row is first moved from
		// stride nv to stride nx. With nv=3 and nx=4, S[y*3+k] goes to S[y*4+k]. New columns get
		// blank cells and column 0's settings.
		if(cxy==5||cxy==7){
			for(int k=0;k<nx;k++){
				for(int s=0;s<3;s++){
					if(k<nv){nc[s*nx+k]=n[s*nv+k];}else{nc[s*nx+k]=n[s*nv];}}
				for(int y=0;y<ny;y++) {
					if(k<nv){Sv[y*nx+k]=S[y*nv+k];}else{Sv[y*nx+k]="";}}}	//nxに既存複写
				for(int k=0;k<nx;k++){
				for(int s=0;s<3;s++){n[s*nx+k]=nc[s*nx+k];}
				for(int y=0;y<ny;y++) {S[y*nx+k]=Sv[y*nx+k];}}}		//既存複写n，S
		// A column insert then shifts columns cno..nx-2 one place right from the repacked copy and
		// blanks column cno, which takes column 0's settings.
		if(cxy==7){n[cno]=n[0];n[nx+cno]=n[nx];n[nx*2+cno]=n[nx*2];
			for(int y=0;y<ny;y++){S[y*nx+cno]="";}
			for(int k=cno+1;k<nx;k++){
			for(int s=0;s<3;s++){n[s*nx+k]=nc[s*nx+k-1];}
			for(int y=0;y<ny;y++) {S[y*nx+k]=Sv[y*nx+k-1];}}}//列挿入
		if(cxy==6) {
			// The loop variable shadows the field: rows from the old count up to the new ny are
			// blanked.
			for(int ny=nv;ny<this.ny;ny++) {
				for(int k=0;k<nx;k++) {
					S[ny*nx+k]="";}}}								//行追加
		if(cxy==8){//行挿入
			// ny already counts the new row. Rows are moved down from the bottom to the cursor's
			// row so none is overwritten before it is read, then the cursor row is blanked.
			for(int y=ny-1;y>line-hl+hsw-s*hl+lmax*s;y--){
				for(int k=0;k<nx;k++){S[y*nx+k]=S[(y-1)*nx+k];}}
			for(int k=0;k<nx;k++){S[(line-hl+hsw-s*hl+lmax*s)*nx+k]="";}}
		cxy=0;
	}
//	削除処理
	void Delete(){
		gsw = 3;
		// Shrinking the column count copies each row from stride nv to the smaller stride nx in
		// ascending order. This works because the target y*nx+k never passes the source y*nv+k.
		if(cxy == 5) {
			for(int s=0;s<3;s++){for(int k=0;k<nv;k++){
				if(k<nx){n[s*nx+k] = n[s*nv+k];}else{n[s*nx+k] = 0;}}}
			for(int y=0;y<this.ny;y++) {for(int k=0;k<nv;k++) {
				if(k<nx){S[y*nx+k] = S[y*nv+k];}else{S[y*nx+k] = "";}}}}//列数減
		// Removing column cno reads index k+1 in the old stride for every k from cno on.
		if(cxy == 7) {for(int s=0;s<3;s++){for(int k=0;k<nx;k++){
			if(k<cno){n[s*nx+k] = n[s*nv+k];}else{n[s*nx+k] = n[s*nv+k+1];}}}
			for(int y=0;y<this.ny;y++) {for(int k=0;k<nx;k++) {
				if(k<cno){S[y*nx+k]=S[y*nv+k];}else{S[y*nx+k]=S[y*nv+k+1];}}}}//列削除
		// ny is already one smaller here. Rows from the cursor row on are pulled up by one, then
		// the old last row, now at index ny, is blanked.
		if(cxy == 8){for(int y=line-hl+hsw-s*hl+lmax*s;y<this.ny;y++){
			for(int k=0;k<nx;k++){S[y*nx+k]=S[(y+1)*nx+k];}}
			for(int k=0;k<nx;k++){S[this.ny*nx+k]="";}}//行削除
		if(cxy == 6) {for(int ny=this.ny;ny<nv;ny++) {for(int k=0;k<nx;k++) {S[ny*nx+k]="";}}}//行数減
		cxy=0;
	}
//	複写処理
	void Copy() {
		// Copies one cell, a column (Sv[y]) or a row (Sv[k]) at the cursor. The cursor position is
		// remembered in linev/cnov for Cut and for highlighting.
		if(cxy%10==1) {Sv[0]=S[cno+nx*(line-hl+hsw-s*hl)+lmax*nx*s];}
		if(cxy%10==2) {for(int y=0;y<ny;y++) {Sv[y]=S[y*nx+cno];}}
		if(cxy%10==3) {for(int k=0;k<nx;k++) {Sv[k]=S[k+nx*(line-hl+hsw-s*hl)+lmax*nx*s];}}
		linev=line;cnov=cno;
	}
//	貼付処理
	void Peast() {
		gsw=3;
		// Pastes into the current cursor position, using the same cell, column or row shape that
		// Copy stored.
		if(cxy%10==1) {S[cno+nx*(line-hl+hsw-s*hl)+lmax*nx*s]=Sv[0];}
		if(cxy%10==2) {for(int y=0;y<ny;y++) {S[y*nx+cno]=Sv[y];}}
		if(cxy%10==3) {for(int k=0;k<nx;k++) {S[k+nx*(line+hsw-hl-s*hl)+lmax*nx*s]=Sv[k];}}
	}
//	切取処理
	void Cut() {
		gsw=3;
		// Blanks the copy source found from linev/cnov; the row is computed with the current page
		// s.
		if(cxy==11) {S[cnov+nx*(linev-hl+hsw-s*hl)+lmax*nx*s]="";}
		if(cxy==12) {for(int y=0;y<ny;y++) {S[y*nx+cnov]="";}}
		if(cxy==13) {for(int k=0;k<nx;k++) {S[k+nx*(linev-hl+hsw-s*hl)+lmax*nx*s]="";}}
	}
//	カーソル初期
	void curStart(int z){
		s=0;
		if(z==0){cno=0;}
		if(ri==0){line=1;}else{line=0;}
	}
//	カーソル移動
	void curMove(int k) {
		// k: 0 right, 1 left, 2 down, 3 up. Moving right past the last column wraps to column 0 of
		// the next line. In the settings view the top line has only three fields (name, columns,
		// rows), so cno stops at 2 there.
		if(k==0){cno++;
			if((ri==0&&cno>nx-1)||(ri==1&&line==0&&cno>2)||(ri==1&&line>0&&cno>nx-1))
				{cno=0;LineDown();}}
		if(k==1){cno--;if(cno<0){cno=nx-1;if(ri==1&&line==1){cno=2;}LineUp();}}
		if(k==2){LineDown();}
		if(k==3){LineUp();if(ri==1&&line==0&&cno>2){cno=2;}}
	}
//	上移動
	void LineUp() {
		line--;
		// Line hl-1 is the column-heading line. It is skipped when the sheet has no heading row or
		// on pages after the first, where the heading is not part of the data.
		if((hsw==0&&line==hl-1)||(s>0&&line==hl-1)){line--;}
		if(ri==0){if(line<0){PageDown();}}
		else{if(s==0&&line<0||s>0&&line<4){PageDown();}}
	}
//	下移動
	void LineDown() {
		line++;
		if((hsw==0&&line==hl-1)||(s>0&&line==hl-1)){line++;}
		// Going past the page's last line (v-1) flips to the next page.
		if(line>v-1){PageUp();}
	}
//	頁上げ
	void PageUp() {
		s++;
		// Paging wraps from the last page back to page 0.
		if(s>alls-1){s=0;}	
		if(ri==0){line=1;}else{if(s==0){line=0;}else{line=5;}}
	}
//	頁下げ
	void PageDown() {
		// The second check keeps s at 0 when alls is 0.
		s--;if(s<0){s=alls-1;}if(s<0){s=0;}
		if(s<alls-1){v=lmax;}
		// v is the line count of the target page, and the cursor lands on its last line. With 23
		// data rows and 9 per page, alls=3, r=5, and the last page has v=6 lines (heading plus 5).
		if(s==alls-1){if(r==0){v=lmax;}else{v=r+hl;}}line=v-1;	
	}
//	画面描き
	void gDisp() {
		// A new canvas is made on each call, and it paints from the current shared fields.
		Display.setCurrent(new MainCanvas(this));
	}
	/**
	 * Paints the table or settings view from the application's fields, which it also updates:
	 * layout, paging counts and heading detection. It turns key events into cursor moves and into
	 * the KEY handlers.
	 */
	static class MainCanvas extends Canvas {
		private final csvstation outer;
		public MainCanvas(csvstation app) {
			outer = app;
		}
		public void paint(Graphics g){
			g.lock();
		// m is the margin between boxes; f is reused for the x position of the text.
		int m=2,f=0;
		Font df=Font.getDefaultFont();
		g.setFont(df);
		int bw=df.getBBoxWidth("0");//半角0番目から最小幅
		int bh=df.getBBoxHeight("亜");
		// nh is the height of the heading bar and setting boxes; hw is the size of their cut
		// corners.
		int nh=bh+4,hw=bh/3,xs=m,hy=nh+m;//見出し高さ,角,左端,本文上端
		String Smm="";
//----------------------ﾌｫﾝﾄ設定----------------------
		if(outer.gsw==2){outer.nf[0]=outer.fl;for(int fl=0;fl<outer.fl;fl++){outer.FontSet(g);//画面幅に収まる文字大きさ
			int xw=xs;for(int k=0;k<outer.nx;k++){xw+=outer.nm[k]+m;}if(outer.dx<xw){outer.nf[0]--;}else{fl=outer.fl;}}
		outer.save(1);}
		if(outer.gsw>0&&outer.srch==0){outer.FontSet(g);}
		// The visible column window is recomputed when widths may have changed or the cursor has
		// left js..jss.
		if((outer.gsw>0&&outer.srch==0)||outer.cno<outer.js||outer.cno>outer.jss){//表示列範囲
			outer.js=0;int nks[] = new int[outer.nx];nks[0]=-1;for(int k=1;k<outer.nx;k++){nks[k]=outer.nx-1;}
			// nks[p] is the last column that ends inside screen width group p. js becomes the
			// first column of the group that holds cno, and jss that group's last column.
			for(int p=1;p<outer.nx;p++){int xw=xs+outer.dx*(p-1);
				for(int k=nks[p-1]+1;k<outer.nx;k++){xw+=outer.nm[k]+m;if(outer.dx*p>xw){nks[p]=k;}else{k=outer.nx;}}
				if(nks[p]<outer.cno){outer.js=nks[p]+1;}else{outer.jss=nks[p];p=outer.nx;}}
			// je is one past the first column whose running width from js exceeds dx, so a partly
			// visible column is still drawn.
			int w=0;outer.je=outer.nx;for(int k=outer.js;k<outer.nx;k++){
				w+=outer.nm[k];if(outer.dx<w){outer.je=k+1;k=outer.nx;}}
			if(outer.je>outer.nx){outer.je=outer.nx;}}
//----------------------ﾌｫﾝﾄ設定終----------------------
		if(outer.gsw>1){int abc=0,nx=outer.nx;if(outer.nx>3){nx=3;}
			// If up to the first three cells of row 0 equal their column letters, row 0 is marked
			// as a heading by prefixing '.'; "A" becomes ".A".
			for(int k=0;k<nx;k++){if(outer.S[k].equals(outer.ABC[k])){abc++;}}if(abc==nx){outer.S[0]="."+outer.S[0];}}
		// hsw is 1 when row 0 starts with '.'. Otherwise, after new data, the rows are scanned
		// bottom-up for such a row. The rows above it are shifted down and it is moved to row 0; a
		// heading at row 2 moves row 1 to 2, row 0 to 1, and itself to 0.
		outer.hsw=0;if(outer.S[0].length()>0&&outer.S[0].charAt(0)=='.'){outer.hsw=1;}else if(outer.gsw>1){
			String sm[]=new String[outer.nx];int hr=0;//見出し行('.'始まり)を先頭へ
		for(int k=outer.ny-1;k>=0;k--){if(outer.S[k*outer.nx].length()>0&&outer.S[k*outer.nx].charAt(0)=='.'){
			outer.hsw=1;hr=k;for(int g1=0;g1<outer.nx;g1++){sm[g1]=outer.S[k*outer.nx+g1];}}
			if(k<hr){for(int g2=0;g2<outer.nx;g2++){outer.S[(k+1)*outer.nx+g2]=outer.S[k*outer.nx+g2];}
				if(k==0){for(int g3=0;g3<outer.nx;g3++){outer.S[g3]=sm[g3];}}}}}
//----------------------表見出し----------------------
		int fh=outer.f.getBBoxHeight("亜");
		int ch=fh+4,ww=fh/3,ws=fh/6,ym=ch+m;//枠高さ,角,角丸,行間隔
		if(outer.ri==0){outer.lmax=(outer.dy-(nh+m))/ym;outer.hl=1;}else{outer.lmax=(outer.dy-(nh+m)*5)/
			ym + 4;outer.hl=5;}
		g.setColor(outer.co[15]);g.fillRect(0,0,outer.dx,outer.dy);
		g.setColor(outer.co[0]);g.fillRect(0,0,outer.dx,nh);
		// The bar text colour shows transfer state: one colour while running, another when
		// finished or while search results are shown.
		g.setColor(outer.co[11]);if(outer.irsw==1||outer.irsw==2||outer.netsw==1||outer.netsw==2){g.setColor(outer.co[14]);}
		if(outer.srch==2||outer.irsw==3||outer.irsw==4||outer.netsw==3||outer.netsw==4){
			g.setColor(outer.co[12]);}
//----------------------ﾍｯﾄﾞ見出----------------------
		int i=0;if(outer.line>outer.hl-1){i=outer.s*outer.lmax+outer.line-(outer.hl-1)-outer.s*outer.hl;}
		int ny=outer.ny;if(outer.hsw==1){ny=ny-1;}
		Smm=outer.Sf+"("+i+"/"+ny+")";
		if(outer.srch==2){Smm="検索結果("+i+"/"+ny+")";}
		// The status suffix is chosen by the status code minus one.
		if(outer.irsw>0){String irsw[] = {"(Ir受信...)","(Ir送信...)","(Ir受信完)","(Ir送信完)"};Smm=outer.Sf+irsw[outer.irsw-1];}
		if(outer.netsw>0){String sw[] = {"(ﾀﾞｳﾝﾛｰﾄﾞ...)","(ｱｯﾌﾟﾛｰﾄﾞ...)","(ﾀﾞｳﾝﾛｰﾄﾞ完)","(ｱｯﾌﾟﾛｰﾄﾞ完)"};
			Smm=outer.Sf+sw[outer.netsw-1];}
		g.drawString(Smm,(outer.dx-df.getBBoxWidth(Smm))/2,bh+m-df.getDescent());
		if(outer.nf[3]==0){g.setColor(outer.co[6]);//自動保存印
			g.drawString("s",outer.dx-df.getBBoxWidth("s"),bh+m-df.getDescent());}
		// Each page holds lmax-hl data rows; r is the remainder and alls the page count rounded
		// up. The last page has r+hl lines when r is nonzero.
		outer.r = ny % (outer.lmax-outer.hl) ;//画面ブロック数
		outer.alls = ny / (outer.lmax - outer.hl);if(outer.r>0){outer.alls++;}//整数
		if(outer.s<outer.alls-1){outer.v=outer.lmax;}
		if(outer.s==outer.alls-1){if(outer.r==0){outer.v=outer.lmax;}else{outer.v=outer.r+outer.hl;}}
//----------------------項目見出し----------------------
		int w=0;String sm="";
		if(outer.ri==1){for(int k=0;k<3;k++){if(k==0){sm=outer.Sf;outer.ps=m;w=bw*12+4;}if(k==1){sm=""+outer.nx;outer.ps=m+bw*12+4+m;
			w=bw*2+4;}if(k==2){sm=""+outer.ny;outer.ps=m+bw*12+4+m+bw*2+4+m;w=bw*3+4;}
			int px=outer.ps;
			if(k==outer.cno&&0==outer.line){g.setColor(outer.co[14]);}else{g.setColor(outer.co[11]);}//選択,項目背色
			g.fillPolygon(new int[]{px,px+hw,px+w-hw,px+w,px+w,px+w-hw,px+hw,px},new int[]{hy+hw,hy,hy,hy+hw,
				hy+nh-hw,hy+nh,hy+nh,hy+nh-hw},8);g.setColor(outer.co[0]);
			f=px+m; if(k==0){g.drawString(sm,f,hy+bh+m-df.getDescent());}
			if(k>0){g.drawString(sm,f+(w-df.stringWidth(sm))/2,
				hy+bh+m-df.getDescent());}}
		for(int k=1;k<4;k++){outer.py=hy+(nh+m)*k;//桁数,ﾓｰﾄﾞ,位置
			for(int x=outer.js;x<outer.je;x++){if(x==outer.js){outer.ps=m;}else{outer.ps+=outer.zw;}
				int px=outer.ps,py=outer.py;
				if(x==outer.cno&&k==outer.line){g.setColor(outer.co[14]);}else{g.setColor(outer.co[11]);}
				g.fillPolygon(new int[]{px,px+hw,px+outer.nm[x]-hw,px+outer.nm[x],px+outer.nm[x],px+outer.nm[x]-hw,
					px+hw,px},new int[]{py+hw,py,py,py+hw,py+nh-hw,py+nh,py+nh,py+nh-hw},8);
				sm=""+outer.n[outer.nx*(k-1)+x];g.setColor(outer.co[0]);
				f=px+(outer.nm[x]-df.stringWidth(sm))/2;
				g.drawString(sm,f,py+bh+m-df.getDescent());outer.zw=outer.nm[x]+m;}}}//gap
//----------------------頁内容----------------------
		g.setFont(outer.f);
		// Outline styles (2, 3) fill the whole visible grid with colour nf[2] once; filled styles
		// (0, 1) fill each cell below instead.
		if(outer.nf[1]>1){g.setColor(outer.co[outer.nf[2]]);int xw=1;
			for(int k=outer.js;k<outer.je;k++){xw+=outer.nm[k]+m;}
			if(outer.ri==0){g.fillRect(m,hy,xw,ym*outer.v);
			}else{g.fillRect(m,hy+(nh+m)*4,xw,ym*(outer.v-4));}}//選択画面枠背色
		for(int k=0;k<outer.v;k++){//枠線,文字
			if(outer.ri==1&&k<4){k=4;}outer.py=hy+ym*k;
			if(outer.ri==1){outer.py=hy+(nh+m)*4+ym*(k-4);}
			for(int x=outer.js;x<outer.je;x++){if(x==outer.js){outer.ps=m;}else{outer.ps+=outer.zw;}
		int px=outer.ps,py=outer.py;
		// 16 points of a cell with rounded corners for filling; xs2/ys2 repeat the first point so
		// drawPolyline closes the outline.
		int xs1[] = {px,px+ws,px+ww-ws,px+ww+ws
		,px+outer.nm[x]-ww-ws,px+outer.nm[x]-ww+ws,px+outer.nm[x]-ws,px+outer.nm[x]
		,px+outer.nm[x],px+outer.nm[x]-ws,px+outer.nm[x]-ww+ws,px+outer.nm[x]-ww-ws
		,px+ww+ws,px+ww-ws,px+ws,px};
		int ys1[] = {py+ww+ws,py+ww-ws,py+ws,py,py,py+ws,py+ww-ws,py+ww+ws
		,py+ch-ww-ws,py+ch-ww+ws,py+ch-ws,py+ch,py+ch,py+ch-ws,py+ch-ww+ws,py+ch-ww-ws};
		int xs2[] = {px,px+ws,px+ww-ws,px+ww+ws
		,px+outer.nm[x]-ww-ws,px+outer.nm[x]-ww+ws,px+outer.nm[x]-ws,px+outer.nm[x]
		,px+outer.nm[x],px+outer.nm[x]-ws,px+outer.nm[x]-ww+ws,px+outer.nm[x]-ww-ws
		,px+ww+ws,px+ww-ws,px+ws,px,px};
		int ys2[] = {py+ww+ws,py+ww-ws,py+ws,py,py,py+ws,py+ww-ws,py+ww+ws
		,py+ch-ww-ws,py+ch-ww+ws,py+ch-ws,py+ch,py+ch,py+ch-ws,py+ch-ww+ws,py+ch-ww-ws,py+ww+ws};
		if(outer.nf[1]<2){g.setColor(outer.co[outer.nf[2]]);//枠背白
			if(outer.ri==0||(outer.ri==1&&k>0)){//枠背色cell 
				// Highlighted cells depend on cxy%10: 0 the cursor cell; 1 the cursor and copied
				// cells; 2 the cursor and copied columns; 3 the cursor and copied rows. Colour 14
				// is swapped when it is already the background.
				if((outer.cxy%10==0&&x==outer.cno&&k==outer.line)||(outer.cxy%10==1&&(
					(x==outer.cno&&k==outer.line)||(x==outer.cnov&&k==outer.linev)))||
					(outer.cxy%10==2&&(x==outer.cno||x==outer.cnov))||(
					outer.cxy%10==3&&(k==outer.line||k==outer.linev))){if(outer.nf[2]==14){
					g.setColor(outer.co[15]);}else{g.setColor(outer.co[14]);}}
			if(outer.ri==0||(outer.ri==1&&k>3)){if(outer.nf[1]==0){g.fillRect(px
				,py,outer.nm[x]+1,ch+1);}
				if(outer.nf[1]==1){g.fillPolygon(xs1,ys1,16);}}}}		
				// For outline styles, the line colour is chosen by whether the background index is
				// above 10, so it contrasts.
				if(outer.nf[1]>1){if(outer.nf[2]>10){g.setColor(outer.co[0]);}else{g.setColor(outer.co[15]);}//枠色白.黒
			if((outer.cxy%10==0&&x==outer.cno&&k==outer.line)||(outer.cxy%10==1&&(
				(x==outer.cno&&k==outer.line)||(x==outer.cnov&&k==outer.linev)))||
				(outer.cxy%10==2&&(x==outer.cno||x==outer.cnov))||(
				outer.cxy%10==3&&(k==outer.line||k==outer.linev))){if(outer.nf[2]==14){
				g.setColor(outer.co[15]);}else{g.setColor(outer.co[14]);}}//枠背色
			if(outer.ri==0||(outer.ri==1&&k>3)){//枠線白黒
				if((outer.cxy%10==0&&x==outer.cno&&k==outer.line)||(outer.cxy%10==1&&(
					(x==outer.cno&&k==outer.line)||(x==outer.cnov&&k==outer.linev)))||
					(outer.cxy%10==2&&(x==outer.cno||x==outer.cnov))||(
					outer.cxy%10==3&&(k==outer.line||k==outer.linev))){
					if(outer.nf[1]==2){g.fillRect(px,py,outer.nm[x],ch);}
					if(outer.nf[1]==3){g.fillPolygon(xs1,ys1,16);}}
				else{if(outer.nf[1]==2){g.drawRect(px,py,outer.nm[x],ch);}
					if(outer.nf[1]==3){g.drawPolyline(xs2,ys2,17);}}}}
				// The heading line shows row 0 of S when the sheet has a heading row, otherwise
				// the column letters.
				if(outer.ri==0&&k==0||(outer.ri==1&&k==4)){if(outer.hsw==1){sm=outer.S[x];
				}else{sm=outer.ABC[x];}}
				if(outer.ri==0&&k>0||(outer.ri==1&&k>4)){sm=outer.S[x+outer.nx*(k-outer.hl+outer.hsw-outer.s*outer.hl)+outer.lmax*outer.nx*outer.s];}
				// On light-index backgrounds (10 or below) unhighlighted text uses co[15] and
				// highlighted text co[0]; above 10, text is always co[0]. The copy source is then
				// drawn in co[6].
				if(outer.nf[2]<=10&&(outer.cxy%10>=2||(x!=outer.cno||k!=outer.line))&&
					(outer.cxy%10!=2||x!=outer.cno)&&
					(outer.cxy%10!=3||k!=outer.line)){g.setColor(outer.co[15]);}else{g.setColor(outer.co[0]);}
				if((outer.cxy%10==1&&x==outer.cnov&&k==outer.linev)||(
					outer.cxy%10==2&&x==outer.cnov)||(outer.cxy%10==3&&k==outer.linev)){
					g.setColor(outer.co[6]);}//貼付文字
				if((outer.ri==0&&k==0)||(outer.ri==1&&k==4)){f=px+(outer.nm[x]-outer.f.getBBoxWidth(sm))/2;}
				// Alignment 0 means centred for rounded styles (1, 3) and left for rectangle
				// styles (0, 2); 1 is left, 2 centred, 3 right with a 2-pixel inset.
				if(outer.ri==0&&k>0||(outer.ri==1&&k>4)){int ixy=outer.n[outer.nx*2+x];//文字位置
					if(ixy==0){if(outer.nf[1]!=0&&outer.nf[1]!=2){ixy=2;}else{ixy=1;}}
					if(ixy==1){f=px+m;}if(ixy==2){f=px+(outer.nm[x]-outer.f.getBBoxWidth(sm))/2;}
					if(ixy==3){f=px+outer.nm[x]-outer.f.getBBoxWidth(sm)-2;}}
				g.drawString(sm,f,py+fh+m-outer.f.getDescent());outer.zw=outer.nm[x]+m;}}
//----------------------画面ﾒﾆｭ-----------------------
		outer.gsw=0;
		String mu;if(outer.ri==0){mu="設定";}else{mu="ｼｰﾄ";}
		setSoftLabel(Frame.SOFT_KEY_1,mu);
		if(outer.srch<2){mu="入力";}else{mu="戻る";}
		setSoftLabel(Frame.SOFT_KEY_2,mu);
			g.unlock(true);
		}
		public void processEvent(int type, int param){
			if (type == Frame.KEY_PRESSED_EVENT) {
				// Every arrow key and soft key first clears the transfer status, so the bar
				// returns to the file name.
				switch(param) {
				case Display.KEY_LEFT:
					outer.netsw=0;outer.irsw=0;outer.curMove(1);repaint();break;
				case Display.KEY_RIGHT:
					outer.netsw=0;outer.irsw=0;outer.curMove(0);repaint();break;
				case Display.KEY_UP: 
					outer.netsw=0;outer.irsw=0;outer.curMove(3);repaint();break;
				case Display.KEY_DOWN:
					outer.netsw=0;outer.irsw=0;outer.curMove(2);repaint();break;
				case Display.KEY_SOFT1 :
					outer.netsw=0;outer.irsw=0;
					// Soft key 1 toggles between the table and settings views and homes the
					// cursor.
					if(outer.ri==0){outer.ri=1;}else{outer.ri=0;}
					outer.curStart(0);repaint();break;
				case Display.KEY_SOFT2 :
					outer.netsw = 0;outer.irsw = 0;
					if(outer.srch==2){outer.ReSearch();repaint();
					}else{outer.InputDisp();}break;
				case Display.KEY_ASTERISK :
					// Keys 0 and 4–9 switch to another screen or dialog themselves, so they are
					// not followed by repaint.
					outer.PageDown();repaint();break;	
				case Display.KEY_POUND :
					outer.PageUp();repaint();break;
				case Display.KEY_0:
					outer.KEY0();break;
				case Display.KEY_1:
					outer.KEY1();repaint();break;
				case Display.KEY_2:
					outer.KEY2();repaint();break;
				case Display.KEY_3:
					outer.KEY3();repaint();break;
				case Display.KEY_4:
					outer.KEY4();break;
				case Display.KEY_5:
					outer.KEY5();break;
				case Display.KEY_6:
					outer.KEY6();break;
				case Display.KEY_7:
					outer.KEY7();break;
				case Display.KEY_8:
					outer.KEY8();break;
				case Display.KEY_9:
					outer.KEY9();break;
				default: 
					break;
				}
			}
		}
	}
//	画面入力
	void InputDisp() {
		String str="";
		// Tries test buttons with six, five, then four digits and keeps the widest label for which
		// three buttons fit across the screen.
		Button btnTEST=new Button("123456");int tw=1,th=tw;
		if(dx<btnTEST.getWidth()*3){btnTEST=new Button("12345");}
		if(dx<btnTEST.getWidth()*3){btnTEST=new Button("1234");}
		th=btnTEST.getHeight();tw=btnTEST.getWidth();
		int xs=(dx-tw*3)/2;int xy=0;
		panel=new Panel();panel.setLayoutManager(null);
		ps=0;py=0;
		if(ri==0){HeadDisp("ﾃﾞｰﾀ入力",0,11,0);}
		if(ri==1){HeadDisp("設定入力",0,11,0);}
		if(srch==1){HeadDisp("検索入力",0,11,0);}
		if(netsw==10){HeadDisp("ﾛｰﾄﾞﾌｧｲﾙ名入力",0,11,0);}
		Label lbl0=new Label("");int nh=lbl0.getHeight()+6;py+=nh;HeadDisp("↑",15,0,0);
		py+=lbl0.getHeight();HeadDisp(" ←",15,0,1);
		Label lbl=new Label(" ←→ ");
		// xy becomes the largest text box column count that still fits beside the arrow labels.
		for(int k=1;k<100;k++){textBoxIn=new TextBox("",k,1,0);
			if(dx>lbl.getWidth()+textBoxIn.getWidth()){xy=k;}}//入力枠の最大桁
			// The text box starts with the current value: in the settings view the name, column
			// count, row count or a setting; otherwise the heading or the cell at the cursor.
			if(ri==1){if(line==0){if(cno==0){str=Sf;}
				if(cno==1){str=""+nx+"";}if(cno==2){str=""+ny+"";}}
				if(line>0&&line<4){str=""+n[nx*(line-1)+cno]+"";}}
			if((ri==0&&line==0)||(ri==1&&line==4)){if(hsw==1){str=S[cno];
			}else{str=ABC[cno];}}
			if((ri==0&&line>0)||(ri==1&&line>4)){
				str=S[cno+nx*(line-hl+hsw-s*hl)+lmax*nx*s];}
		textBoxIn=new TextBox(str,xy,1,0);
		textBoxIn.setBackground(Graphics.getColorOfName(6));//入力枠背
		// Input modes follow the field: letters for the name, numbers for counts and settings.
		// Headings use kana, and cells use the column's mode 1..3.
		if(ri==1){if(line==0){if(cno==0){textBoxIn.setInputMode(TextBox.ALPHA);}
				if(cno>0){textBoxIn.setInputMode(TextBox.NUMBER);}}
				if(line>0&&line<4){textBoxIn.setInputMode(TextBox.NUMBER);}}
		if((ri==0&&line==0)||(ri==1&&line==4)){
			textBoxIn.setInputMode(TextBox.KANA);}
		if((ri==0&&line>0)||(ri==1&&line>4)){
			if(n[nx+cno]==1){textBoxIn.setInputMode(TextBox.NUMBER);}
			if(n[nx+cno]==2){textBoxIn.setInputMode(TextBox.ALPHA);}
			if(n[nx+cno]==3){textBoxIn.setInputMode(TextBox.KANA);}}
		lbl0=new Label(" ←");
		textBoxIn.setLocation(lbl0.getWidth(),py);panel.add(textBoxIn);ps=dx-lbl0.getWidth();
		HeadDisp("→ ",15,0,1);ps=0;py+=textBoxIn.getHeight();HeadDisp("↓",15,0,0);
		// The search key and file-name screens leave out the button grid and show which menu key
		// to press next.
		if(srch==1||netsw==10){}else{
		py+=lbl0.getHeight();HeadDisp("ﾎﾞﾀﾝ機能",15,0,0);ps=xs;py+=nh;
		btn1=BtnDisp("①ﾌｫﾝﾄ",tw);ps+=tw;btn2=BtnDisp("②ｽﾀｲﾙ",tw);ps+=tw;
		btn3=BtnDisp("③ｶﾗｰ ",tw);ps=xs;py+=th;
		if(srch==0){btn4=BtnDisp("④検索",tw);}else{btn4=BtnDisp("④戻る",tw);}
		ps+=tw;btn5=BtnDisp("⑤ｿｰﾄ ",tw);ps+=tw;
		if(ri==0){btn6=BtnDisp("⑥挿削",tw);}else{btn6=BtnDisp("⑥見本",tw);}
		ps=xs;py+=th;
		if(ri==0){btn7=BtnDisp("⑦複写",tw);}else{btn7=BtnDisp("⑦IR  ",tw);}
		ps+=tw;if(ri==0){btn8=BtnDisp("⑧貼付",tw);}else{btn8=BtnDisp("⑧ﾈｯﾄ ",tw);}ps+=tw;
		if(ri==0){btn9=BtnDisp("⑨貼完",tw);}else{btn9=BtnDisp("⑨ﾍﾙﾌﾟ",tw);}
		ps=xs;py+=th;btnA=BtnDisp("＊頁▲",tw);ps+=tw;
		if(ri==0){if(nf[3]==1){btn0=BtnDisp("０保存",tw);}else{btn0=BtnDisp("０　　",tw);}}
		else{btn0=BtnDisp("０ﾓｰﾄﾞ",tw);}ps+=tw;btnP=BtnDisp("＃頁▼",tw);}
		if(srch==1){py+=nh;HeadDisp("",15,0,0);
			py+=nh;HeadDisp("ｷｰ入力後",15,0,0);py+=nh;
			HeadDisp("①全項/②"+ABC[cno]+"列選択",15,0,0);}
		if(netsw==10){py+=nh;HeadDisp("",15,0,0);
			py+=nh;HeadDisp("ﾌｧｲﾙ名入力後",15,0,0);py+=nh;HeadDisp("①ﾀﾞｳﾝ/②ｱｯﾌﾟ選択",15,0,0);}
		Display.setCurrent(panel);
		panel.setSoftLabel(Frame.SOFT_KEY_1,"終了");
		panel.setSoftLabel(Frame.SOFT_KEY_2,"取消");
		panel.setSoftKeyListener(new SoftKeyListenerClass());
		panel.setKeyListener(new PanelKeyListenerClass());
		panel.setComponentListener(new ComponentListenerClass());
	}
//	ボタン表示
	Button BtnDisp(String s,int bw){
		// Places the button at ps,py on the current panel at width bw; the caller advances ps and
		// py.
		Button btn = new Button(s);btn.setSize(bw,btn.getHeight());btn.setLocation(ps,py);panel.add(btn);return btn;
	}
//	ﾍﾙﾌﾟ表示
	void HelpDisp() {
		String S="";
		Label lbl=new Label("ﾌｧｲﾙ(8.3)");int x=1;int xl=lbl.getWidth()+4+x;int y=lbl.getHeight()+4+x;
		panel=new Panel();panel.setLayoutManager(null);
		ps=0;py=0;HeadDisp("ﾍﾙﾌﾟ(項目説明)",0,11,0);ps=x;py=y;
		HeadDisp("ﾌｧｲﾙ(8.3)",11,0,2);ps+=xl;HeadDisp("52列",11,0,2);
		lbl=new Label("52列");int xs=lbl.getWidth()+4+x;ps+=xs;HeadDisp("5000/52行",11,0,2);
		// The legend rows list the valid values of the three settings; zw picks a contrasting text
		// colour for the sample cells.
		String sc[][]={{"桁数","適=0","1-"+col,"    ","    "},{"ﾓｰﾄﾞ","数=1","英=2","漢=3","    "},
				{"位置","適=0","左=1","中=2","右=3"}};int zw=15;if(nf[2]>=9){zw=0;}
		for(int ip=0;ip<8;ip++){py+=y;
			for(int jp=0;jp<6;jp++){if(jp==0){ps=x;}else{ps+=xs;}
				if(ip<3){if(jp<5){HeadDisp(sc[ip][jp],11,0,2);}else{HeadDisp("    ",11,0,2);}}
				if(ip==3){HeadDisp(" "+ABC[jp]+"  ",nf[2],zw,2);}
				if(ip>3){HeadDisp("    ",nf[2],zw,2);}}}
		Display.setCurrent(panel);panel.setSoftLabel(Frame.SOFT_KEY_1,"終了");
		panel.setSoftLabel(Frame.SOFT_KEY_2,"取消");
		panel.setSoftKeyListener(new SoftKeyListenerClass());
		panel.setComponentListener(new ComponentListenerClass());
	}
	/**
	 * efa 0 and 3 make a full-width label 4 pixels taller, 1 gives it a text box's height, and 2
	 * pads it by 4 each way. bg and fg index the palette.
	 */
	void HeadDisp(String sm,int bg,int fg,int efa){
		TextBox tbw = new TextBox("",1,1,0);Label lblw=new Label(sm);
		if(efa==3){lblw=new Label(sm,0);}lblw.setBackground(co[bg]);lblw.setForeground(co[fg]);
		if(efa==0||efa==3){lblw.setSize(dx,lblw.getHeight()+4);}if(efa==1){lblw.setSize(lblw.getWidth(),tbw.getHeight());}
		if(efa==2){lblw.setSize(lblw.getWidth()+4,lblw.getHeight()+4);}lblw.setLocation(ps,py);panel.add(lblw);
	}
//	検索処理
	void Search(int k){
		// Every row is first backed up into Sv. Matching rows are packed to the top of S and the
		// rest blanked; nv keeps the full count for ReSearch and save. Because kz never passes y,
		// packing never overwrites an unread row.
		int ks=Srh.length(),kn=0,kz=0;nv=ny;srch=2;
		// A row whose first cell starts with '.' is kept as the heading whatever it contains.
		for(int y=0;y<ny;y++){if(S[y*nx].length()>0&&S[y*nx].charAt(0)=='.'){kn=1;}//見出し行は残す
			for(int x=0;x<nx;x++){Sv[y*nx+x]=S[y*nx+x];}
			int xs=0,xz=nx;if(k==1){xs=cno;xz=cno+1;}
			for(int x=xs;x<=xz-1;x++){
				int w=Sv[y*nx+x].length();
					// Tests every start position for the key; "10" is found at j=0 in "100". An
					// empty key matches every cell, so every row is kept.
					for(int j=0;j<=w-ks;j++){
				if(Sv[y*nx+x].substring(j,j+ks).equals(Srh)){kn=1;}
			}
		}
			if(kn==1){for(int x=0;x<nx;x++){S[kz*nx+x]=Sv[y*nx+x];}kz++;kn=0;}
				else{for(int x=0;x<nx;x++){S[y*nx+x]="";}}}
		ny=kz;
	}
//	戻りﾘｾｯﾄ処理
	void ReSearch(){
		// Restores the full sheet from Sv and returns to the first data line of page 0 in the
		// table view.
		ny=nv;srch=0;for(int y=0;y<ny;y++){for(int x=0;x<nx;x++) {S[y*nx+x]=Sv[y*nx+x];}}
		ri=0;s=0;line=1;
		}//戻りﾘｾｯﾄ
//	TextBox内処理
	void BoxToInt(String str){
		gsw=3;
		int k=str.length();
		// Commas are rejected because they would split the cell when the table is written as CSV.
		for(int x=0;x<k;x++){if(str.charAt(x)==','){ErrDisp(str+"←ｶﾝﾏ厳禁！");return;}}//区切り文字は不可
		// The search key and file name are only stored further down; no cell or setting is
		// changed.
		if(srch==1||netsw==10){}else{
		if(ri==1){
			if(line==0){
				if(cno==0){//ファイル名
					Sfv=Sf;
					Sf=str;}
				if(cno==1){int xmax=xm;if(ny>0&&max/ny<xm){xmax=max/ny;}
					// numCheck runs first, so parseInt is only reached for all-digit text. The
					// column limit matches MenuSub's.
					if(numCheck(str)!=0||Integer.parseInt(str)<1||Integer.parseInt(str)>xmax){//列超
						ErrDisp(str+"←1-"+xmax+"列超！");return;
						}else{cxy=5;nv=nx;nx=Integer.parseInt(str);
					// Equal counts also go through Delete, which copies with the same stride.
					if(nv<nx){Insert();}else{Delete();}}}//削除挿入
				if(cno==2){
					if(numCheck(str)!=0||Integer.parseInt(str)<1||Integer.parseInt(str)>max/nx){
						ErrDisp(str+"←1-"+max/nx+"行超！");
						return;}
					else{
						cxy=6;nv=ny;ny=Integer.parseInt(str);
					if(nv<ny){Insert();}else{Delete();}}}}//削除挿入
			if(line==1){
				// Width must be 0..col; 0 means fit the widest text.
				if(numCheck(str)!=0||Integer.parseInt(str)>col){//0-col桁以外
					ErrDisp(str+"←"+"0-"+col+"桁超！");
					return;}
				else{n[cno]=Integer.parseInt(str);}}//桁数
			if(line==2){
				if(numCheck(str)!=0||Integer.parseInt(str)<1||Integer.parseInt(str)>3){//1-3以外
					ErrDisp(str+"←"+"1-3以外！");
					return;}
				else{n[nx+cno]=Integer.parseInt(str);}}//ﾓｰﾄﾞ
			if(line==3){
				if(numCheck(str)!=0||Integer.parseInt(str)>3){//0-3以外
					ErrDisp(str+"←"+"0-3以外！");
					return;}
				else{n[nx*2+cno]=Integer.parseInt(str);}}}//位置
			if((ri==0&&line==0)||(ri==1&&line==4)){S[cno]=str;}//見出し
			// Cell entry uses the same row formula as paint, so the value lands in the cell drawn
			// at the cursor.
			if((ri==0&&line>0)||(ri==1&&line>4)){S[cno+nx*(line-hl+hsw-s*hl)+lmax*nx*s]=str;}
		save(1);}
		// After a search key, the scope menu (all columns or one) opens; after a file name, the
		// download/upload menu opens.
		if(srch==1){Srh=str;edtsw=4;MenuDisp();}
		if(netsw==10){Sfv=str;edtsw=18;MenuDisp();}
	}
//	数字チェック
	int numCheck(String s){
		// Returns 0 only for non-empty text made wholly of ASCII digits; "12a" and "" both give 1.
		int kn=0;for(int k=0;k<s.length();k++){if(s.charAt(k)>='0'&&s.charAt(k)<='9'){kn++;}}
		int fg=0;if(s.length()==0||s.length()>kn){fg=1;}
		return fg;
	}
//	ｴﾗｰ表示
	void ErrDisp(String str) {
		Dialog dlg=new Dialog(2,"エラー");dlg.setText(str);dlg.show();
	}
//	列幅判定
	void cRight(){
		// Adds the width of a label holding S[cno] once for each column up to cno, then compares
		// that total with the screen width.
		int x=0;Label lblPC = new Label(S[cno]);for(int k=0;k<=cno;k++){x=x+lblPC.getWidth()+2;}
		if(x>dx){fno++;}
	}
	void cLeft(){
		{int x=0;Label lblPC = new Label(S[cno]);for(int k=0;k<=cno;k++){x=x+lblPC.getWidth()+2;}if(x>dx){fno=0;cno=0;}}
	}
//	文字列比較 1=前が小,2=前が大
	int KeyComp(String s1,String s2){
		// Returns 1 when s1 sorts first and 2 otherwise, comparing character codes. "ab" against
		// "abc" gives 1, equal strings give 2, and digits compare as text, so "10" comes before
		// "9".
		int k=0,  ksav=0;
		int w1=s1.length(),w2=s2.length(),w3=0,k4=1;
		if(w1<w2){w3=w1;k4=1;}else{w3=w2;k4=2;}
		for(k=0;k<w3;k++){
			if(ksav==0){
				char char1=s1.charAt(k);char char2=s2.charAt(k);
				if(char1<char2){ksav=1;}if(char1>char2){ksav=2;}
			}
		}
		if(ksav==0){ksav=k4;}
		return(ksav);
	}
//	ソート処理
	void DBSort(){
		// An exchange sort on whole rows. y1 and y2 are the start indices of rows, and kc=SK/2 is
		// the key column.
		int ud=SK%2;//0=昇順,1=降順
		String Sw[]=new String[nx];
		int y0=0,ny=this.ny;
		// With a heading row, sorting starts at the second row and covers one row fewer.
		if(hsw==1){y0=nx;ny=this.ny-1;}//見出し行除く
		for(int y1=y0;y1<y0+nx*ny-nx;y1+=nx){
			for(int y2=y1+nx;y2<y0+nx*ny;y2+=nx){
				int kc=SK/2;
				String s2=S[y2+kc],s1=S[y1+kc];
				// Ascending swaps when the later row's key sorts first; descending swaps when
				// KeyComp returns 2, which includes equal keys.
				if(ud==0&&KeyComp(s2,s1)==1){
					for(int x=0;x<nx;x++){Sw[x]=S[y2+x];}
					for(int x=0;x<nx;x++){S[y2+x]=S[y1+x];}
					for(int x=0;x<nx;x++){S[y1+x]=Sw[x];}}
				if(ud==1&&KeyComp(s2,s1)==2){
					for(int x=0;x<nx;x++){Sw[x]=S[y2+x];}
					for(int x=0;x<nx;x++){S[y2+x]=S[y1+x];}
					for(int x=0;x<nx;x++){S[y1+x]=Sw[x];}}
			}
		}
	}
//	項目ﾀﾞｳﾝﾛｰﾄﾞ
	void Download() {
			Connection conn = null;
			HttpConnection hconn = null;
			InputStream strm = null;
			String data="";
			try {
				// The file is fetched relative to the application's source URL using the typed
				// name.
				conn = Connector.open(IApplication.getCurrentApp().getSourceURL() + Sfv, Connector.READ, true);
				hconn = (HttpConnection) conn;
				hconn.setRequestMethod("GET");
				hconn.connect();
				strm = hconn.openInputStream();			
				byte[] bdata = new byte[10240];
				// One read call into a 10240-byte buffer; only the bytes that call returns are
				// turned into text.
				int len = strm.read(bdata);
				if(len<0){len=0;}
				strm.close();
				data=new String(bdata,0,len);
				}catch(IOException e) {ErrDisp(e+"");netsw=5;return;/*ネットエラー*/}
				finally {
					try {if(strm != null) {strm.close();}if(hconn != null) {hconn.close();}}
					catch(Exception fe) {ErrDisp(fe+"");netsw=5;return;}
				}
				// Reached only without an exception, because the catch and finally blocks return
				// after setting netsw 5.
				TexttoItem(data);
	}
//	項目ｱｯﾌﾟﾛｰﾄﾞ
	void Upload(){
			int scc = 49;//正常応答'1'
			// The body is the whole table as CSV. It is written before connect, and the reply is
			// then read as one byte.
			String sfc = ItemtoText();
			Connection conn = null;
			HttpConnection hconn = null;
			OutputStream ostrm = null;
			InputStream istrm = null;
			try {
				// The base URL comes from the application's first start argument.
				String sUrl = IApplication.getCurrentApp().getArgs()[0];
				// The dot is removed from the file name to form the CGI name, e.g. "a.csv" gives
				// "acsv.cgi"; a name without a dot is used as it is.
				int dot = Sfv.indexOf(".");
				String sCgi = dot<0 ? Sfv : Sfv.substring(0, dot) + Sfv.substring(dot+1);
				conn = Connector.open(sUrl+sCgi+".cgi",Connector.READ_WRITE,true);
				hconn = (HttpConnection) conn;
				hconn.setRequestMethod("POST");
				hconn.setRequestProperty("Content-Type","text/plain");
				ostrm = hconn.openOutputStream();
				ostrm.write(sfc.getBytes());
				ostrm.close();
				hconn.connect();
				istrm = hconn.openInputStream();			
				int len = istrm.read();
				istrm.close();
				// Any reply byte other than '1' counts as failure and sets netsw 6.
				if(len==scc){
				}else{//異常
					ErrDisp("ﾚｽﾎﾟﾝｽｴﾗｰ");netsw=6;return;}
				}catch(IOException e) {ErrDisp(e+"");netsw=6;return;/*ネットエラー*/}
				finally {
					try {if(ostrm != null) {ostrm.close();}if(istrm != null) {istrm.close();}
						if(hconn != null) {hconn.close();}}
					catch(Exception fe) {ErrDisp(fe+"");netsw=6;return;}
				}
	}
//	項目初期設定
	void AllClear(int k) {
		// np = nps so every later save writes all four display settings.
		np = nps;
		String str[] = {"new","memo","tel","password","jikanhyo"
				,"mail","enoshima","tsuka","tv"};
		// Only sample indexes 0..8 rename the file; 9 keeps the current name.
		if(k<9){Sf=str[k]+".csv";}
		// Each row is {frame style, colour index} for sample k.
		int nfs[][] = {{0,12},{2,13},{0,0},{2,5},{1,7}
		,{2,6},{1,8},{1,14},{2,1},{0,12}};//枠表示,文字背景色
		nf[0]=fl;nf[1]=nfs[k][0];nf[2]=nfs[k][1];
		int nl=10;//改行
		// Sample texts for samples 2..8, taken as s[k-2]; this local array hides the page field s
		// inside this method.
		String s[] = {".℡,用件"+(char)nl+"100,100番電話"+(char)nl+"104,番号案内"+(char)nl+"106,ｺﾚｸﾄｺｰﾙ"+(char)nl+"107,新幹線通話"
				+(char)nl+"108,自動車ｺﾚｸﾄｺｰﾙ"+(char)nl+"110,警察"+(char)nl+"113,電話故障"+(char)nl+"114,話中調べ"+(char)nl+"115,電報"
				+(char)nl+"116,電話新設移設"+(char)nl+"117,時報"+(char)nl+"118,海上事件事故"+(char)nl+"119,消防"+(char)nl+"171,災害伝言ﾀﾞｲｱﾙ"
				+(char)nl+"177,天気予報"+(char)nl,".名称,IDNo,ﾊﾟｽﾜｰﾄﾞ"+(char)nl+"PassWordBox,,1234"+(char)nl+"みずほ銀行,1234567,1234"
				+(char)nl+"旅の窓口,abc12345,031234567"+(char)nl+"@nifty,ABC12345,abc1234"+(char)nl+"ADSL,nifty12345,123456789"
				+(char)nl+"C.BOOK,abc12345@nifty.com,abc1234"+(char)nl+"Yahoo,abc12345,abc1234"+(char)nl+"RUNNET,12345600,abc1123"
				+(char)nl+"DoCoMo,,1234"+(char)nl
				,".,月,火,水,木,金,土,日"+(char)nl+"Ⅰ,国,社,理,算,体,家,"+(char)nl+"Ⅱ,社,理,算,家,理,算,"+(char)nl+"Ⅲ,理,算,国,理,算,理,"
				+(char)nl+"Ⅳ,算,社,社,国,家,家,"+(char)nl+"Ⅴ,体,家,体,社,国,,"+(char)nl+"Ⅵ,家,社,家,体,社,,"+(char)nl,
				".種類,重量,料金"+(char)nl+"通常はがき,,50円"+(char)nl+"往復はがき,,100円"+(char)nl
				+"定型封書,25g,90円"+(char)nl+"(23.5*12*1cm),50g,90円"+(char)nl+"定形外封書,50g,120円"
				+(char)nl+",100g,140円"+(char)nl+",150g,200円"+(char)nl+",250g,240円"+(char)nl+",500g,390円"
				+(char)nl+",1000g,580円"+(char)nl+",2000g,850円"+(char)nl+",4000g,1150円"+(char)nl,
				"時,分,分,分,分,分,分,分,分"+(char)nl+"5,10,19,31,43,51,,,"+(char)nl+"6,3,12,24,33,39,44,54,59"
				+(char)nl+"7,9,14,23,30,36,42,47,58"+(char)nl+"8,3,11,17,27,37,49,,"+(char)nl+"9,2,9,18,29,41,51,56,"
				+(char)nl+"10,2,15,27,37,49,56,,"+(char)nl+"11,4,16,28,39,46,56,,"+(char)nl+"12,9,16,28,39,46,56,,"
				+(char)nl+"13,9,16,28,38,46,56,,"+(char)nl+"14,9,16,28,38,46,56,,"+(char)nl+"15,9,16,28,38,46,56,,"
				+(char)nl+"16,9,16,28,40,47,57,,"+(char)nl+"17,9,17,30,40,47,58,,"+(char)nl+"18,2,12,21,28,41,48,57,"
				+(char)nl+"19,7,13,25,32,39,49,57,"+(char)nl+"20,7,19,28,37,43,57,,"+(char)nl+"21,6,13,27,36,44,58,,"
				+(char)nl+"22,7,18,25,34,49,59,,"+(char)nl+"23,9,20,33,45,58,,,"+(char)nl+"0,12,26,,,,,,"+(char)nl,
				".国,単位,円"+(char)nl+"米,ﾄﾞﾙ,111.95"+(char)nl+"ｶﾅﾀﾞ,ﾄﾞﾙ,84.51"+(char)nl+"EU,ﾕｰﾛ,131.17"+(char)nl
				+"英,ﾎﾟﾝﾄﾞ,189.43"+(char)nl+"ｽｲｽ,ﾌﾗﾝ,84.99"+(char)nl+"豪州,ﾄﾞﾙ,77.88"+(char)nl+"NZ,ﾄﾞﾙ,68.40"+(char)nl
				+"ｼﾝｶﾞﾎﾟｰﾙ,ﾄﾞﾙ,65.19"+(char)nl+"ﾀｲ,ﾊﾟｰﾂ,2.89"+(char)nl+"中国,元,-"+(char)nl+"香港,ﾄﾞﾙ,14.79"+(char)nl
				+"台湾,ﾄﾞﾙ,3.30"+(char)nl+"韓国,100ｳｫﾝ,9.76"+(char)nl+"ｲﾝﾄﾞﾈｼｱ,100ﾙﾋﾟｱ,1.46"+(char)nl+"ﾌｨﾘﾋﾟﾝ,ﾍﾟｿ,2.18"
				+(char)nl+"ｲﾝﾄﾞ,ﾙﾋﾟｰ,2.64"+(char)nl+"ﾒｷｼｺ,ﾍﾟｿ,10.99"+(char)nl+"南ｱﾌﾘｶ,ﾗﾝﾄﾞ,17.81"+(char)nl,
				".,時,局,番　組"+(char)nl+"日,20,NHK,武蔵"+(char)nl+",21,TBS,末っ子長男姉三人"
				+(char)nl+"月,21,NHK,夢みる葡萄"+(char)nl+",21,ﾌｼﾞ,ﾋﾞｷﾞﾅｰ"+(char)nl+",22,日本,ﾗｲｵﾝ先生"+(char)nl
				+"火,21,ﾌｼﾞ,あなたの隣に誰かいる"+(char)nl+",22,ﾌｼﾞ,ﾊｺｲﾘﾑｽﾒ！"+(char)nl+"水,21,朝日,相棒"+(char)nl
				+",22,日本,共犯者"+(char)nl+",22,TBS,恋文〜私たちが愛した男"+(char)nl+"木,20,朝日,新・京都迷宮案内"+(char)nl
				+",21,朝日,ﾄﾘｯｸ"+(char)nl+",21,TBS,ｴ・ｱﾛｰﾙ"+(char)nl+",22,TBS,ﾏﾝﾊｯﾀﾝﾗﾌﾞｽﾄｰﾘｰ"+(char)nl+",22,ﾌｼﾞ,白い巨塔"+(char)nl
				+"金,21,HNK,転がしお銀"+(char)nl+",22,TBS,ﾔﾝｷｰ母校に帰る"+(char)nl+",22,朝日,独身３！！"+(char)nl
				+"土,21,日本,あした天気になあれ"+(char)nl};
		if(k==0){nx=10;ny=100;}
		// Sample 0 is a blank 10×100 sheet; sample 1 is a blank memo of 10 columns and as many
		// rows as max allows.
		if(k==1){nx=10;ny=max/nx;}if(k<2){for(int y=0;y<nx*ny;y++){S[y]="";}}//全削除
		if(k>1&&k<9){TexttoItem(s[k-2]);}
		// Resets every column to width 0, mode 1, alignment 0, then gives some sample columns kana
		// mode (3) or other alignments.
		for(int x=0;x<nx;x++){n[x]=0;n[nx+x]=1;n[nx*2+x]=0;}
		if(k==2){n[nx+1]=3;}
		if(k==5){n[nx]=3;n[nx*2+1]=3;n[nx*2+2]=3;}
		if(k==6){n[nx]=3;}
		if(k==7){n[nx]=3;n[nx+1]=3;}
		if(k==8){n[nx]=3;n[nx+2]=2;n[nx+3]=3;}
	}
//	文字列を項目配列へ
	void TexttoItem(String text){
		// The first line fixes the column count: commas plus one. "a,b,c" gives 3, never more than
		// xm.
		int e=text.indexOf("\n");
		String H = e<0 ? text : text.substring(0, e);//項目見出
		nx=1;for(int k=0;k<xm-1;k++){int x=H.indexOf(",");if(x>=0){nx++;}H=H.substring(x+1);}//列数
		ny=0;StringBuffer strb = new StringBuffer("");
		// At most max/nx rows are read, so the cells always fit in S.
		for(int k=0;k<max/nx;k++){
			// Only lines that end in a newline are counted, and empty lines are skipped uncounted.
			// Text without a trailing newline loses its last line.
			while(text.startsWith("\n")){text=text.substring(1);}//空行は読み飛ばす
			// Each counted line is joined with a trailing comma into one string, which is then cut
			// field by field into S row by row.
			int x=text.indexOf("\n");if(x>0){ny++;strb.append(text.substring(0,x));
			strb.append(",");text=text.substring(x+1);}//各行を「,」区切りで一列に連結
		}//行数
		text=strb.toString();
		for(int k=0;k<ny*nx;k+=nx){for(int y=0;y<nx;y++){if(y<nx){int x=text.indexOf(",");
			if(x>=0){S[y+k]=text.substring(0,x);}text=text.substring(x+1);}else{S[y+k]="";}}}
		// Loaded text always gets the default column settings.
		for(int k=0;k<nx;k++){n[k]=0;n[nx+k]=1;n[nx*2+k]=0;}
	}
	
//	項目配列を文字列へ
	String ItemtoText(){
		// Only a row 0 of exactly ".A" loses its leading dot.
		if(S[0].equals(".A")){S[0]=S[0].substring(1);}//見出し印除去
		StringBuffer strb = new StringBuffer("");
		// Rows are joined with commas and each ends in a newline, heading row included, so
		// TexttoItem can read the result back.
		for(int k=0;k<ny*nx;k+=nx){
			for(int y=0;y<nx;y++){strb.append(S[y+k]);
			if(y<nx-1){strb.append(",");}else{strb.append("\n");}}}
		return strb.toString();
	}
//	文字列をﾌｧｲﾙ名へ
	String TexttoHead(String text){
		// The first comma-separated field becomes the file name; text without a comma is returned
		// as it is and Sf is kept.
		int x=text.indexOf(",");if(x<0){return text;}Sf=text.substring(0, x);return text.substring(x+1);
	}
//	ファイル名を文字列へ
	String HeadtoText(){
		StringBuffer strb = new StringBuffer(Sf+",");
		return strb.toString();
	}
//	赤外線受信
	void rcvsub(){
			ServerObexConnection conn = null;
			try{
			// Waits for one infrared OBEX client and serves its requests until it disconnects.
			conn = (ServerObexConnection) Connector.open("obex:/irserver",Connector.READ);
			conn.accept();
			for(;;){
				int operation;
				conn.receiveRequest();
				operation = conn.getOperation();
				if(operation==130){//PUT
					conn.getName();
					conn.getType();
					conn.getTime();
					InputStreamReader strm = new InputStreamReader(conn.openInputStream());
					StringBuffer strb = new StringBuffer();
					try{
				 		for(;;){
				 			// The body is read one character at a time until end of stream, so the
				 			// sender's whole text is collected.
				 			int nChar = strm.read();
				 			if(nChar == -1){break;}
				 			strb.append((char)nChar);
				 		}
					}
					catch(IOException ioe){ErrDisp(ioe+"");irsw=5;return;}//受信エラー5
					String text = strb.toString();
					// The first field of the text is the sender's file name; the rest becomes the
					// table.
					TexttoItem(TexttoHead(text));
					strm.close();
						conn.sendResponse(32);//OK
						}else if(operation==129){//DISCONNECT
							break;}
				}
			}
			catch(IOException ioe){ErrDisp(ioe+"");irsw=5;}
		finally{try{if(conn != null){conn.close();}}catch(IOException ioe){ErrDisp(ioe+"");irsw=5;return;}
		}
	}
//	赤外線送信
	void sendsub(){
			ClientObexConnection conn = null;
			try{
				// Sends one PUT carrying the file name and a comma, then the CSV rows, so the
				// receiving copy can split them with TexttoHead.
				conn = (ClientObexConnection) Connector.open("obex:/irclient",Connector.WRITE,true);
				conn.connect();
				conn.setOperation(130);//PUT
				conn.setName("IRPadData");
				conn.setType("text/plain");
				conn.setTime(System.currentTimeMillis());
				OutputStreamWriter ostr = new OutputStreamWriter(conn.openOutputStream());
				String MMsg =HeadtoText()+ItemtoText();
				ostr.write(MMsg,0,MMsg.length());
				ostr.close();
				conn.sendRequest();
				conn.getResponseCode();
			}
			catch(IOException ioe){ErrDisp(ioe+"");irsw=6;return;}
			finally{try{if(conn!=null){conn.close();}}catch(IOException ioe){ErrDisp(ioe+"");irsw=6;return;}
			}
	}
//	ﾃﾞｰﾀ保存
	void save(int k){
		// dm stays 1 when the write is skipped. k 0 always writes, and k 1 writes only in
		// auto-save mode.
		dm=1;
		if(k==0||k==1&&nf[3]==0){dm=0;
		try {
			DataOutputStream dos = Connector.openDataOutputStream("scratchpad:///0");
			// Record layout: np, nf values, nx as bytes, the row count as a short, 3*nx setting
			// bytes, the file name, then nx*rows cells as UTF strings. load reads them back in
			// this same order.
			dos.writeByte(np);for(int x=0;x<np;x++){dos.writeByte(nf[x]);}
			dos.writeByte(nx);
			// While search results (srch==2) stand in S, the whole sheet is written from Sv and nv,
			// as ReSearch restores it.
			int sy=ny;String Ss[]=S;if(srch==2){sy=nv;Ss=Sv;}
			dos.writeShort(sy);
			for(int k2=0;k2<3*nx;k2++){dos.writeByte(n[k2]);}
			dos.writeUTF(Sf);
			for(int x=0;x<nx*sy;x++){dos.writeUTF(Ss[x]);}
			dos.close();
		} catch(Exception e) {ErrDisp(e+"");}}
	}
//	ﾛｰﾄﾞ
	void load() {
		try {
			// Reads in save's order. On any exception the fields read so far stay set and an error
			// dialog is shown.
			DataInputStream dis = Connector.openDataInputStream("scratchpad:///0");
			np = dis.readByte();
			for(int x=0;x<np;x++){nf[x]=dis.readByte();}
			nx = dis.readByte();
			ny = dis.readShort();
			for(int k2=0;k2<3*nx;k2++){n[k2] = dis.readByte();}
			Sf = dis.readUTF();
			for(int x=0;x<nx*ny;x++){S[x] = dis.readUTF();}
			dis.close();
		} catch(Exception e) {ErrDisp(e+"");}
	}
	class SoftKeyListenerClass implements SoftKeyListener{
		public void softKeyPressed(int softKeyIndex){
			netsw=0;irsw=0;
			// Soft key 1 offers to save unsaved edits and then ends the application. Soft key 2
			// cancels search entry and any menu and redraws the table.
			if(softKeyIndex==Frame.SOFT_KEY_1){hozon();terminate();}
			if(softKeyIndex==Frame.SOFT_KEY_2){srch=0;pa=0;gDisp();
			}
		}
		public void softKeyReleased(int softKeyIndex){}
	}
	class PanelKeyListenerClass implements KeyListener{
		/**
		 * Panels get the same key mapping as the canvas; arrow keys are not handled here.
		 */
		public void keyPressed(Panel panel,int keycode){
			switch(keycode){
				case Display.KEY_POUND :
					PageUp();gDisp();
					break;
				case Display.KEY_ASTERISK :
					PageDown();gDisp();
					break;
				case Display.KEY_0 :
					KEY0();break;
				case Display.KEY_1 :
					KEY1();gDisp();
					break;
				case Display.KEY_2 :
					KEY2();gDisp();
					break;
				case Display.KEY_3 :
					KEY3();gDisp();
					break;
				case Display.KEY_4 :
					KEY4();
					break;
				case Display.KEY_5 :
					KEY5();
					break;
				case Display.KEY_6 :
					KEY6();
					break;
				case Display.KEY_7 :
					KEY7();
					break;
				case Display.KEY_8 :
					KEY8();
					break;
				case Display.KEY_9 :
					KEY9();
					break;
				}
		}
		public void keyReleased(Panel panel,int keycode){}
	}
	class ComponentListenerClass implements ComponentListener {
		public void componentAction(Component sender, int x, int y) {
			if(sender == btn1){
				KEY1();gDisp();
			}
			if(sender == btn2){
				KEY2();gDisp();
			}
			if(sender == btn3){
				KEY3();gDisp();
			}
			if(sender == btn4){KEY4();
			}
			if(sender == btn5){
				KEY5();
			}
			if(sender == btn6){
				KEY6();
			}
			if(sender==btn7){
				KEY7();
			}
			if(sender==btn8){
				KEY8();
			}
			if(sender==btn9){
				KEY9();
			}
			if(sender==btn0){
				KEY0();
			}if(sender==btnA){
				// The ＊ button shows the previous page and ＃ the next, as the keys do on the
				// canvas.
				PageDown();gDisp();
			}
			if(sender==btnP){
				PageUp();gDisp();
			}
			if(sender == textBoxIn){
				BoxToInt(textBoxIn.getText());
				// After a search key or file name, BoxToInt has already opened the next menu, so
				// the table is not redrawn.
				if(srch==1||netsw==10){}else{gDisp();}
			}
		}
	}
}
