/*
 * Marks a header/footer callback receiver as the header side of a pull.
 */
package com.loopeer.android.librarys;

public interface HeaderImpl extends HeaderFooterImpl {
}
