package unnamed

class RegisterResult
