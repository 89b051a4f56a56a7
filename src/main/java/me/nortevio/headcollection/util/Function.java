/*
 * Declares three constants, NEXT_PAGE, BACK_PAGE and EXIT, with no fields or behaviour.
 */
package me.nortevio.headcollection.util;

public enum Function {

    NEXT_PAGE,
    BACK_PAGE,
    EXIT

}
