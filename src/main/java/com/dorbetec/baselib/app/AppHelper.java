/*
 * Public class with no members; it has neither state nor behaviour.
 */
package com.dorbetec.baselib.app;

public class AppHelper {
}
