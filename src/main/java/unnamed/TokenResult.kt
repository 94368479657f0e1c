package unnamed

class TokenResult
