/*
 * Wraps one API result, of a type extending ApiResult, in a public field.
 */
package kr.co.quarivik.api;

import kr.co.quarivik.api.result.ApiResult;

public final class ApiResponse<R extends ApiResult>
{
  private ApiResultListener callback = null;
  public R result;

  public ApiResponse(R result)
  {
    this.result = result;
  }
}
