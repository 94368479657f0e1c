package unnamed

class OtpResult
