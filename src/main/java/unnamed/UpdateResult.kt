package unnamed

class UpdateResult
