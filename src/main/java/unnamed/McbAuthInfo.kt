package unnamed

class McbAuthInfo
