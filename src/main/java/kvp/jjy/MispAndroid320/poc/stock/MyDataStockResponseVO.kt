package kvp.jjy.MispAndroid320.poc.stock

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO

class MyDataStockResponseVO<T> : ResponseVO<T>()
