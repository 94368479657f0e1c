/*
 * Empty base type, with no members, that SyncResult extends.
 */
package kr.co.quarivik.api.result;

public class ApiResult {
}
