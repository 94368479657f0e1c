package unnamed

class AuthResult
