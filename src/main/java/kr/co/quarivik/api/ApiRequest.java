/*
 * Holds the settings for one API call: its URL, its content and accept types, the type its
 * response should be read as, its headers and a parameter map that getParams returns.
 */
package kr.co.quarivik.api;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest
{
  String contentType;
  Map<String, String> headers = new HashMap<String, String>();
  Map<String, Object> params = new HashMap();
  Type responseType;
  String url;
  private String accept;

  ApiRequest(String url, String contentType, String accept, Type responseType)
  {
    this.contentType = contentType;
    this.url = url;
    this.accept = accept;
    this.responseType = responseType;
    // init() runs before any subclass constructor body or field initializer. An override can
    // therefore rely only on base fields and on the state of its enclosing instance.
    init();
  }

  Object getParams()
  {
    return this.params;
  }

  // called from the constructor; subclasses fill in the request headers here
  void init()
  {
  }
}
