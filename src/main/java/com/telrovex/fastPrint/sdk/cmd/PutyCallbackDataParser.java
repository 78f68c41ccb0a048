/*
 * Reassembles the printer's reply packs from a byte stream. DataIn appends each chunk to a shared
 * buffer under a lock, frame pulls out every complete pack and keeps any unfinished tail, and the
 * handler then gets the packs.
 */
package com.telrovex.fastPrint.sdk.cmd;

import com.telrovex.fastPrint.sdk.interfaces.ICallbackDataParser;
import com.telrovex.fastPrint.sdk.interfaces.IDataPackHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the bytes the printer sends, in whatever chunks they arrive, and hands each complete
 * pack (framed as PutyCmdDataPack describes) to the data pack handler. Bytes that do not start a
 * pack with a known command and a matching checksum are skipped one at a time.
 */
public class PutyCallbackDataParser implements ICallbackDataParser {
    private IDataPackHandler _dataPackHandler;
    private byte[] _buffer = new byte[256];
    private int _count = 0;

    public void setDataPackHandler(IDataPackHandler dataPackHandler) {
        _dataPackHandler = dataPackHandler;
    }

    @Override
    public void DataIn(byte[] data) {
        List<PutyCmdDataPack> packs = new ArrayList<PutyCmdDataPack>();
        synchronized (this) {
            // The handler runs after the lock is released.
            frame(data, packs);
        }
        if (_dataPackHandler != null) {
            for (PutyCmdDataPack pack : packs) {
                _dataPackHandler.OnDataPackCallback(pack);
            }
        }
    }

    private void frame(byte[] data, List<PutyCmdDataPack> packs) {
        if (_count + data.length > _buffer.length) {
            // Grows to double the capacity, or to exactly enough if the chunk is larger; e.g.
            // capacity 256 with 200 kept and 100 new gives 512.
            byte[] bigger = new byte[Math.max(_buffer.length * 2, _count + data.length)];
            System.arraycopy(_buffer, 0, bigger, 0, _count);
            _buffer = bigger;
        }
        System.arraycopy(data, 0, _buffer, _count, data.length);
        _count += data.length;

        int pos = 0;
        while (pos < _count) {
            if (_buffer[pos] != PutyCmdDataPack.HEADER) {
                pos++;
                continue;
            }
            // There are too few bytes for the command and length yet, so the header is kept for
            // the next chunk.
            if (_count - pos < 4) {
                break;
            }
            PutyCmdDataPack.CallbackCmdType cmd = PutyCmdDataPack.CallbackCmdType.GetCmd(_buffer[pos + 1]);
            if (cmd == null) {
                pos++;
                continue;
            }
            // Header, command and two length bytes plus the payload length; e.g. length bytes 0x03
            // 0x00 give 7, so 8 bytes with the checksum must be present.
            int packLength = 4 + (_buffer[pos + 2] & 0xFF) + (_buffer[pos + 3] & 0xFF) * 256;
            if (_count - pos < packLength + 1) {
                break;
            }
            int sum = 0;
            for (int i = 0; i < packLength; i++) {
                sum += _buffer[pos + i];
            }
            // Only the low byte of the sum counts; on a mismatch this 0xA5 is taken as noise and
            // the scan moves one byte on.
            if ((byte) sum != _buffer[pos + packLength]) {
                pos++;
                continue;
            }
            List<Byte> packData = new ArrayList<Byte>(packLength);
            for (int i = 0; i < packLength; i++) {
                packData.add(_buffer[pos + i]);
            }
            pos += packLength + 1;
            packs.add(new PutyCmdDataPack(cmd, packData));
        }
        // Keeps the unconsumed tail at the front; the skipped bytes are discarded.
        System.arraycopy(_buffer, pos, _buffer, 0, _count - pos);
        _count -= pos;
    }
}
