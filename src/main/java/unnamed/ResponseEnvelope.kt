package unnamed

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO

class ResponseEnvelope<T> : ResponseVO<T>()
