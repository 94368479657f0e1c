package kvp.jjy.MispAndroid320.api.service.common;

/**
 * ResponseVO 와 같은 형식의 응답
 */
public class ParcelResponseVO<T> extends ResponseVO<T> {
}
