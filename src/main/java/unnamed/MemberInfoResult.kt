package unnamed

class MemberInfoResult
