/*
 * Declares a response type with no fields or methods of its own.
 */
package com.melnovik.dh.ui.rehabcircle.beans.response;

public class EmptyResponseBean {
}
