/*
 * Request tied to factory ff through ff.super, with the object as its body and the factory's
 * headers.
 */
package kr.co.quarivik.api;

import java.lang.reflect.Type;

public final class PlainJsonRequest extends ApiRequestFactory.JsonApiRequest
{
	final ApiRequestFactory factory;

	public PlainJsonRequest(ApiRequestFactory ff, String url, Object oo, Type ty)
	{
		ff.super(url, oo, ty);
		this.factory = ff;
	}
}
