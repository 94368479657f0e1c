package unnamed

class SecurityResult
