package unnamed

class ScoreResult
