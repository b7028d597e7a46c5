package bncm

/**
 * Each command is two bytes, matched exactly against bytes 4-5 of a header by
 * BncmParser.parseHeader. Values must stay unique, because the first match wins.
 */
enum class BncmCommand(val value: ByteArray) {
    CMD_CONFIRM(byteArrayOf(0x01, 0x01)), // 确认指令
    CMD_DKAUTHSTATUS(byteArrayOf(0x01, 0x02)), // 数字钥匙认证状态
    CMD_EXCHCERTA(byteArrayOf(0x01, 0x03)), // 交换证书A
    CMD_EXCHCERTV(byteArrayOf(0x01, 0x04)), // 交换证书V
    CMD_CERTVERIFYRESULT(byteArrayOf(0x01, 0x05)), // 证书校验结果
    CMD_SENDFACTORA(byteArrayOf(0x01, 0x06)), // 发送 FactorA
    CMD_PARSERESULTA(byteArrayOf(0x01, 0x07)), // 解析结果A
    CMD_SENDFACTORV(byteArrayOf(0x01, 0x08)), // 发送 FactorV
    CMD_DKPRESYNC(byteArrayOf(0x01, 0x09)), // 数字钥匙预同步
    CMD_DKPRESYNCRESP(byteArrayOf(0x01, 0x0A)), // 数字钥匙预同步响应
    CMD_SENDDK(byteArrayOf(0x01, 0x0B)), // 发送数字钥匙
    CMD_DKSTATUS(byteArrayOf(0x01, 0x0C)), // 数字钥匙状态
    CMD_CONTROL(byteArrayOf(0x01, 0x10)), // 控制指令
    CMD_RECEIVED(byteArrayOf(0x01, 0x11)), // 接收到指令
    CMD_RESULT(byteArrayOf(0x01, 0x12)), // 指令结果
    CMD_SYNC(byteArrayOf(0x01, 0x21)), // 状态同步
    CMD_CUSTOM(byteArrayOf(0x01, 0x51)), // 自定义功能指令
    CMD_CUSTRESP(byteArrayOf(0x01, 0x52)); // 自定义功能指令响应

    companion object
}
