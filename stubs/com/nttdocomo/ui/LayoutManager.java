/* Stand-in for the phone runtime's LayoutManager; panels here place components where they are told. */
package com.nttdocomo.ui;

public interface LayoutManager {
}
