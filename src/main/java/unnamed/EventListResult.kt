package unnamed

class EventListResult
