package unnamed

class ConsentTermsResult
