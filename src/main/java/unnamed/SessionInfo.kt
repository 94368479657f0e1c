package unnamed

class SessionInfo
