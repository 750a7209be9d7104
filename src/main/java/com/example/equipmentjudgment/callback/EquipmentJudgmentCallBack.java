/*
 * Five device verdicts; EquipmentJudgmentCenter calls exactly one per judgment.
 */
package com.example.equipmentjudgment.callback;

public interface EquipmentJudgmentCallBack {
    void NormalEquipment();

    void SimulatorEquipment();

    void MultiSwitchEquipment();

    void AbnormalEquipment();

    void DeviceJudgmentFailed();
}
