/*
 * Adds no members to BaseBean, so it carries the same response fields.
 */
package cn.com.soldedex.mper.model2;

public class BaseBeanExt extends BaseBean{
}
