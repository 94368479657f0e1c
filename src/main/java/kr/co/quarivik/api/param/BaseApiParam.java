/*
 * Empty base type with no members; SyncLogParam extends it.
 */
package kr.co.quarivik.api.param;

public class BaseApiParam {

}
