/*
 * Marks a header/footer callback receiver as the footer side of a pull.
 */
package com.loopeer.android.librarys;

public interface FooterImpl extends HeaderFooterImpl {
}
