package unnamed

class PhoneCheckResult
