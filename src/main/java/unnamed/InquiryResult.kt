package unnamed

class InquiryResult
