package unnamed

class TermsResponse
