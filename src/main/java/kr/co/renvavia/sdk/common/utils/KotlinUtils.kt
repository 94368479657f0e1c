/*
 * Picks single entries out of a weather item list by category code: the first SKY item, the first
 * T1H item, or the first T1H item whose fcstTime is 0700. Each returns null when nothing matches,
 * including on an empty list.
 */
package kr.co.renvavia.sdk.common.utils

import kr.co.renvavia.sdk.net.models.WeatherInfoVO

class KotlinUtils {

    companion object {
        fun getWeatherSkyData(list: List<WeatherInfoVO.Item>) : WeatherInfoVO.Item? {
           // The return inside the lambda is a non-local return from the whole function, so the
           // first match ends the search.
           list.forEach { data ->
               run {
                   if(data.category.equals("SKY")){
                       return data
                   }
               }
           }
            return null
        }

        fun getWeatherTempData(list: List<WeatherInfoVO.Item>) : WeatherInfoVO.Item? {
            list.forEach { data ->
                run {
                    if(data.category.equals("T1H")){
                        return data
                    }
                }
            }
            return null
        }

        fun getWeatherTempTimeData(list: List<WeatherInfoVO.Item>, time:String?) : WeatherInfoVO.Item? {
            list.forEach { data ->
                run {
                    if(data.category.equals("T1H")){
                        if(data.fcstTime.equals("0700")){
                            return data
                        }
                    }
                }
            }
            return null
        }
    }
}
