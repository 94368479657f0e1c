package unnamed

class ConsentResult
