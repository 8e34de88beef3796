/* Stand-in for the phone runtime's LayoutManager. A panel's default one places its components one after
 * another; with none (null) a panel places them where they are told. */
package com.nttdocomo.ui;

public interface LayoutManager {
}
