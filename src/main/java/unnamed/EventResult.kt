package unnamed

class EventResult
