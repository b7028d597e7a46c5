/*
 * Gathers one snapshot of the body signals into an immutable value: doors, locks, windows,
 * electric and sliding doors, hood, trunk, power, lights and polling. Every field has a default,
 * so a caller can build a status that names only the signals it knows and leave the rest at their
 * initial codes. As a data class it gets equals, hashCode, toString and copy. A changed snapshot
 * is therefore made with copy rather than by mutation, and two snapshots can be compared field by
 * field.
 */
package vehicle

/**
 * Enum fields default to UNKNOWN where the enum has that constant. The switches and pollCondition
 * default to DISABLE, and pollStatus defaults to OFF, which is code 1. powerStatus and
 * trunkLockEnable stay raw Int codes starting at 0.
 */
data class VehicleStatus(
    /*
        左前门
        */
    val leftFrontDoor: DoorStatus = DoorStatus.UNKNOWN,
    /*
    右前门
    */
    val rightFrontDoor: DoorStatus = DoorStatus.UNKNOWN,
    /*
    左后门
    */
    val leftRearDoor: DoorStatus = DoorStatus.UNKNOWN,
    /*
    右后门
    */
    val rightRearDoor: DoorStatus = DoorStatus.UNKNOWN,
    /*
    左前门锁
    */
    val leftFrontLock: LockMode = LockMode.UNKNOWN,
    /*
    右前门锁
    */
    val rightFrontLock: LockMode = LockMode.UNKNOWN,
    /*
    左后门锁
    */
    val leftRearLock: LockMode = LockMode.UNKNOWN,
    /*
    右后门锁
    */
    val rightRearLock: LockMode = LockMode.UNKNOWN,
    /*
    右后车窗
    */
    val rightRearWindow: WindowState = WindowState.UNKNOWN,
    /*
    左后车窗
    */
    val leftRearWindow: WindowState = WindowState.UNKNOWN,
    /*
    右前车窗
    */
    val rightFrontWindow: WindowState = WindowState.UNKNOWN,
    /*
    左前车窗
    */
    val leftFrontWindow: WindowState = WindowState.UNKNOWN,
    /*
    天窗
    */
    val sunRoof: WindowState = WindowState.UNKNOWN,
    /*
    窗帘
    */
    val sunCurtain: WindowState = WindowState.UNKNOWN,
    /*
    左前电动门
    */
    val leftFrontElectricDoor: DoorMotionState = DoorMotionState.UNKNOWN,
    /*
    右前电动门
    */
    val rightFrontElectricDoor: DoorMotionState = DoorMotionState.UNKNOWN,
    /*
    左后电动门
    */
    val leftRearElectricDoor: DoorMotionState = DoorMotionState.UNKNOWN,
    /*
    右后电动门
    */
    val rightRearElectricDoor: DoorMotionState = DoorMotionState.UNKNOWN,
    /*
    左侧滑门
    */
    val leftSlideDoor: DoorMotionState = DoorMotionState.UNKNOWN,
    /*
    右侧滑门
    */
    val rightSlideDoor: DoorMotionState = DoorMotionState.UNKNOWN,
    /*
    前引擎盖状态
    */
    val hoodStatus: HoodStatus = HoodStatus.UNKNOWN,
    /*
    行李箱锁状态
    */
    val trunkLock: TrunkLock = TrunkLock.UNKNOWN,
    /*
    行李箱状态
    */
    val trunkStatus: TrunkStatus = TrunkStatus.UNKNOWN,
    /*
    中控锁
    */
    val centralLock: LockStatus = LockStatus.UNKNOWN,
    /*
    PS 状态
    */
    val psStatus: PsSwitch = PsSwitch.DISABLE,
    /*
    PE 状态
    */
    val peStatus: PowerSwitch = PowerSwitch.DISABLE,
    /*
    电源状态
    */
    val powerStatus: Int = 0,
    /*
    行李箱锁使能
    */
    val trunkLockEnable: Int = 0,
    /*
    灯内状态
    */
    val innerLight: LightState = LightState.UNKNOWN,
    /*
    近光灯状态
    */
    val lowBeamLight: LightState = LightState.UNKNOWN,
    /*
    信号轮询是否有效状态
    */
    val pollCondition: PollCondition = PollCondition.DISABLE,
    /*
    信号轮询状态
    */
    val pollStatus: PollStatus = PollStatus.OFF,
)
