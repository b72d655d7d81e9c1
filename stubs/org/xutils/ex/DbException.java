// Stand-in for xUtils3's DbException (not served).
package org.xutils.ex;

/**
 * Extends Exception directly; xUtils3's extends BaseException.
 */
public class DbException extends Exception {
}
