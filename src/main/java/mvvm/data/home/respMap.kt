package mvvm.data.home

/** The free-form map part of the second banner's response. */
typealias respMap = Map<String, String>
