package app.data

/*
 * The message types that this package's encoders take (each encoder casts its value to one of them
 * and registers under its class). The encoders read no member of them, so none is declared.
 */

class ModelRecordV2
class ModelRecordV3
class ModelRecordV4
class ModelRecordV5
class ModelRecordW2
class ModelRecordW3
class ModelRecordW4
class ModelRecordW5
class ModelRecordX2
class ModelRecordX3
class ModelRecordX4
class ModelRecordX5
class Schema3BData
class Schema3Data
class Schema4BData
class Schema4Data
class Schema5BData
class Schema5Data
class Schema6Data
class Schema7Data
class Schema9Data
