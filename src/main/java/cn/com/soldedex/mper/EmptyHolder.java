/*
 * Declares a final class with no members, so it holds no state.
 */
package cn.com.soldedex.mper;

public final class EmptyHolder {
}
