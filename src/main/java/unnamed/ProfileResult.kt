package unnamed

class ProfileResult
