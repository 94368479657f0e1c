package unnamed

class PhoneInfo
