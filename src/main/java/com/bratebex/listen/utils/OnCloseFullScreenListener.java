/*
 * Empty interface with no methods; JSInterface stores an instance as its listener.
 */
package com.bratebex.listen.utils;

public interface OnCloseFullScreenListener {
}
