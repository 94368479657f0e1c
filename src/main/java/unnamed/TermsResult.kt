package unnamed

class TermsResult
