package com.telrovex.fastPrint.sdk.cmd;

import com.telrovex.fastPrint.sdk.image.DifferentRowInfo;
import com.telrovex.fastPrint.sdk.image.PrintImageData;
import com.telrovex.fastPrint.sdk.interfaces.ICmdDataBuilder;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Builds the print commands, framed as PutyPrintCmd describes (0xA5, command, 4-byte length,
 * payload), so the printer can tell image bytes from the one-byte commands around them.
 * <p>
 * Print payload: task ID (2), copies (2), flags (1, bit 0 = first image of a multi-page job),
 * bytes per row (2), rows (2), then the rows. Change-print payload: task ID (2), copies (2),
 * number of rows (2), bytes per row (2), then per row its index (2) and data. All little-endian.
 */
public class PutyCmdDataBuilder implements ICmdDataBuilder {

    @Override
    public byte[] GetPrintCmdData(int taskID, PrintImageData imageData, int repeatCount, boolean isFirst) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writeShort(payload, taskID);
        // Task ID, copies and sizes are sent as 16 bits. Values over 65535 keep only their low 16
        // bits.
        writeShort(payload, repeatCount);
        payload.write(isFirst ? 1 : 0);
        writeShort(payload, imageData.getBytesPerRow());
        writeShort(payload, imageData.getHeight());
        for (int i = 0; i < imageData.getHeight(); i++) {
            // Writes exactly bytesPerRow bytes from each row.
            payload.write(imageData.getRow(i), 0, imageData.getBytesPerRow());
        }
        return frame(PutyPrintCmd.CMD_PRINT, payload.toByteArray());
    }

    @Override
    public byte[] GetChangPrintCmdData(int taskID, List<DifferentRowInfo> differentRowInfos, int repeatCount) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writeShort(payload, taskID);
        writeShort(payload, repeatCount);
        writeShort(payload, differentRowInfos.size());
        // All rows are taken to be as wide as the first. An empty list gives 0 rows of width 0.
        int bytesPerRow = differentRowInfos.isEmpty() ? 0 : differentRowInfos.get(0).getRowData().length;
        writeShort(payload, bytesPerRow);
        for (DifferentRowInfo rowInfo : differentRowInfos) {
            writeShort(payload, rowInfo.getRowIndex());
            payload.write(rowInfo.getRowData(), 0, bytesPerRow);
        }
        return frame(PutyPrintCmd.CMD_CHANGE_PRINT, payload.toByteArray());
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private static byte[] frame(byte cmd, byte[] payload) {
        // 6 covers the header, the command and 4 length bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length + 6);
        out.write(PutyPrintCmd.HEADER);
        out.write(cmd);
        // The length counts the payload only. A print of 2 rows of 48 bytes has 9 + 96 = 105.
        int length = payload.length;
        out.write(length & 0xFF);
        out.write((length >> 8) & 0xFF);
        out.write((length >> 16) & 0xFF);
        out.write((length >> 24) & 0xFF);
        out.write(payload, 0, length);
        return out.toByteArray();
    }
}
