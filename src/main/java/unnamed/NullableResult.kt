package unnamed

/** 있을 수도 없을 수도 있는 결과 값 */
class NullableResult(val value: Any?) {
    fun isPresent(): Boolean = value != null
}
