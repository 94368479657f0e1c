package unnamed

class RegisterCardResult
