package com.ixdedor.mobilecard.hce.api;

/**
 * API ID 묶음 하나를 처리하는 클래스. 반환값은 ApiResult 코드.
 */
public interface IBaseApiClass {
	String requestApi(ApiInfo pApiInfo);
}
