package kvp.jjy.MispAndroid320.poc.sensor;

/** 결제 화면에서 단말을 흔들었음 */
public class CPMSensorEvent {
}
