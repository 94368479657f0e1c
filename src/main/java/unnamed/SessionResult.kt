package unnamed

class SessionResult
