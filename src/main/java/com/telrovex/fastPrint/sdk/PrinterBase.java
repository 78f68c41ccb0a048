/*
 * Drives a printer over a Bluetooth device interface. print() queues tasks, and each task runs on
 * a new thread that waits for a ready status, sends speed, density and paper settings, then sends
 * each page's bitmap as print commands split into sub-tasks. Replies arrive through OnDataCallback
 * and are parsed into packets that come back through OnDataPackCallback. These packets update the
 * shared _printerError, the task state and sub-task progress, which the print thread polls. Cancel
 * and fault are signalled through the task's state and checked between sends; completing a task
 * starts the next queued one, while cancel or fault empties the queue.
 */
package com.telrovex.fastPrint.sdk;

import android.graphics.Bitmap;
import android.util.Log;

import com.telrovex.fastPrint.sdk.cmd.PutyCallbackDataParser;
import com.telrovex.fastPrint.sdk.cmd.PutyCmdDataBuilder;
import com.telrovex.fastPrint.sdk.cmd.PutyCmdDataPack;
import com.telrovex.fastPrint.sdk.cmd.PutyPrintCmd;
import com.telrovex.fastPrint.sdk.image.DifferentRowInfo;
import com.telrovex.fastPrint.sdk.image.DifferentRowInfosBuilder;
import com.telrovex.fastPrint.sdk.image.PrintImageData;
import com.telrovex.fastPrint.sdk.image.PrintImageDataBuilder;
import com.telrovex.fastPrint.sdk.interfaces.IBluetoothDevice;
import com.telrovex.fastPrint.sdk.interfaces.IBluetoothEventCallbackHandler;
import com.telrovex.fastPrint.sdk.interfaces.ICallbackDataParser;
import com.telrovex.fastPrint.sdk.interfaces.ICmdDataBuilder;
import com.telrovex.fastPrint.sdk.interfaces.IDataPackHandler;
import com.telrovex.fastPrint.sdk.interfaces.IPrintImageDataBuilder;
import com.telrovex.fastPrint.sdk.interfaces.IPrintTask;
import com.telrovex.fastPrint.sdk.interfaces.IPrintTaskStateChangedCallbackHandler;
import com.telrovex.fastPrint.sdk.interfaces.IPrinter;
import com.telrovex.fastPrint.sdk.utils.ByteUtil;
import com.telrovex.sdk.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PrinterBase implements IPrinter, IDataPackHandler, IBluetoothEventCallbackHandler {
	// 当前正在执行的打印任务
	protected IPrintTask _currentPrintTask;
	// 打印机工作状态
	protected PrinterState _printerState;
	// 打印机错误信息
	protected volatile PrinterError _printerError;
	// 打印任务等待队列
	protected Queue<IPrintTask> _taskQueue = new ConcurrentLinkedQueue<IPrintTask>();
	// 子打印任务列表
	protected List<SubPrintTask> _subPrintTasks;
	/**
	 * Static, so shared by all instances; -1 means no ID has been issued yet, which makes
	 * GenerateTaskID pick a random start.
	 */
	private static int _taskID = -1;
	// 打印图片每行最大点数
	private int _maxRowDataWidth;
	// 打印图片缓冲区最大行数
	private int _maxBufferRowCount;
	// 任务开始时已打印的个数
	protected int _printStartIndex = 0;
	// 数据通信接口
	protected IBluetoothDevice _bluetoothDevice = null;
	// 打印指令解析接口
	protected ICallbackDataParser _callbackDataParser = null;
	// 执行打印任务的线程
	protected Thread _printThread = null;

	/**
	 * 打印机基类 . 如果打印机比较特殊，有区别于普通打印机的特殊打印指令建议另外新建类继承该PrinterBase类或实现IPrinter接口
	 */
	public PrinterBase(IBluetoothDevice bluetoothDevice) {
		// Starts with no error and idle; WaitForReady later resets the error to null to detect a
		// fresh status reply.
		_printerError = PrinterError.None;
		_printerState = PrinterState.Idle;
		_bluetoothDevice = bluetoothDevice;
		// Registers this object so the device delivers connection events and received bytes to
		// OnConnected, OnDisconnected and OnDataCallback.
		_bluetoothDevice.SetCallbackHandler(this);
	}

	/**
	 * 生成子任务ID
	 * 
	 * @return 子任务ID
	 */
	protected int GenerateTaskID() {
		if (_taskID == -1) {
			// The first ID is a random value from 0 to 65535, so IDs fit the two-byte task ID that
			// OnPrintProgressChanged decodes.
			_taskID = (int) (Math.random() * 65536);
		} else {
			_taskID++;
			// Later IDs count up and wrap, e.g. 65535 becomes 65536 % 65536 = 0.
			_taskID %= 65536;
		}
		return _taskID;
	}

	/**
	 * 设置打印浓度
	 * 
	 * @param printDensity
	 *            打印浓度
	 */
	protected void SetPrintDensity(int printDensity) {
		LogUtils.i("density:" + printDensity);
		byte[] printDensityCmd = PutyPrintCmd.SetPrintDensity;
		// The value is written into the last position of the command array before sending, and the
		// cast keeps only its low eight bits, e.g. 260 becomes 4.
		printDensityCmd[printDensityCmd.length - 1] = (byte) printDensity;
		SendBytes(printDensityCmd);
	}

	/**
	 * 设置打印速度
	 * 
	 * @param printSpeed
	 *            打印速度
	 */
	protected void SetPrintSpeed(int printSpeed) {
		LogUtils.i("speed:" + printSpeed);
		byte[] printSpeedCmd = PutyPrintCmd.SetPrintSpeed;
		// As with density, the speed goes into the last byte of the command, cut to eight bits.
		printSpeedCmd[printSpeedCmd.length - 1] = (byte) printSpeed;
		SendBytes(printSpeedCmd);
	}

	/**
	 * 设置打印页面分隔类型
	 * 
	 * @param paperSeparateType
	 *            页面分隔类型
	 */
	protected void SetPaperSeparateType(PaperSeparateType paperSeparateType) {
		LogUtils.i("PaperSeparateType:" + paperSeparateType);
		byte[] paperSeparateTypeCmd = null;
		// A value not listed here leaves the command null, and nothing is sent.
		switch (paperSeparateType) {
		case Continuous:
			paperSeparateTypeCmd = PutyPrintCmd.SetPaperSeparateType_Continuous;
			break;
		case Hole:
			paperSeparateTypeCmd = PutyPrintCmd.SetPaperSeparateType_Hole;
			break;
		case Gap:
			paperSeparateTypeCmd = PutyPrintCmd.SetPaperSeparateType_Gap;
			break;
		case BlackMark:
			paperSeparateTypeCmd = PutyPrintCmd.SetPaperSeparateType_Black;
			break;
		}
		if (paperSeparateTypeCmd != null) {
			SendBytes(paperSeparateTypeCmd);
		}
	}

	/**
	 * 获取每行图像最大点数
	 * 
	 * @return 每行打印数据最大宽度
	 */
	protected int getMaxRowDataWidth() {
		return this._maxRowDataWidth;
	}

	/**
	 * 设置每行图像最大点数
	 * 
	 * @param maxRowDataWidth
	 *            每行打印数据最大宽度
	 */
	public void setMaxRowDataWidth(int maxRowDataWidth) {
		this._maxRowDataWidth = maxRowDataWidth;
	}

	/**
	 * 获取最大行数的缓冲区
	 * 
	 * @return 打印缓冲区行数
	 */
	public int getMaxBufferRowCount() {
		return this._maxBufferRowCount;
	}

	/**
	 * 设置最大行数的缓冲区
	 * 
	 * @param maxBufferRowCount
	 *            缓冲区行数
	 */
	public void setMaxBufferRowCount(int maxBufferRowCount) {
		this._maxBufferRowCount = maxBufferRowCount;
	}

	/**
	 * 获取打印机图片数据生成器
	 * 
	 * @return 图片数据生成器
	 */
	public IPrintImageDataBuilder GetPrintImageDataBuilder() {
		// A new builder is made on each call, so it uses the row width set by setMaxRowDataWidth
		// at that moment.
		return new PrintImageDataBuilder(this.getMaxRowDataWidth());
	}

	/**
	 * 获取打印机指令解析器
	 * 
	 * @return 指令解析器
	 */
	protected ICallbackDataParser GetCallbackDataParser() {
		PutyCallbackDataParser putyCallbackDataParser = new PutyCallbackDataParser();
		// The parser reports the packets it builds back to OnDataPackCallback on this object.
		putyCallbackDataParser.setDataPackHandler(this);
		return putyCallbackDataParser;
	}

	/**
	 * 打印任务开始事件 . 初始化打印方面的设置,比如速度，浓度，页面分隔类型
	 * 
	 * @param printTask
	 *            打印任务
	 */
	protected void OnTaskBegin(IPrintTask printTask) {
		// Each setting is sent only when the task supplies it; a null leaves the printer's current
		// setting as it is.
		Integer printSpeed = printTask.getPrintSpeed();
		if (printSpeed != null) {
			SetPrintSpeed(printSpeed);
		}
		Integer printDensity = printTask.getPrintDensity();
		if (printDensity != null) {
			SetPrintDensity(printDensity);
		}
		PaperSeparateType paperSeparateType = printTask.getPaperSeparateType();
		if (paperSeparateType != null) {
			SetPaperSeparateType(paperSeparateType);
		}
	}

	protected void OnTaskCompleted(IPrintTask printTask) throws InterruptedException, IOException {
		LogUtils.i("OnTaskCompleted");
		// Clearing the current task before OnPrintTaskQueueChanged lets that call start the next
		// queued task.
		_currentPrintTask = null;
		_subPrintTasks = null;
		printTask.setPrintTaskState(PrintTaskState.Completed);
		IPrintTaskStateChangedCallbackHandler printTaskStateChangedCallbackHandler = printTask
				.getPrintTaskStateChangedCallbackHandler();
		if (printTaskStateChangedCallbackHandler != null) {
			printTaskStateChangedCallbackHandler.OnPrintTaskStateChangedCallback(printTask, PrintTaskState.Completed);
		}
		clearBuffer();
		// Runs on the finishing task's thread, so the next queued task, if any, is started from
		// here and the finally block in Execute then sees a different current task.
		OnPrintTaskQueueChanged();
	}

	protected void OnTaskCanceled(IPrintTask printTask) {
		LogUtils.i("OnTaskCanceled");
		// Unlike completion, cancel notifies no state callback and starts no other task; the queue
		// is emptied, so queued tasks are dropped.
		_currentPrintTask = null;
		_subPrintTasks = null;
		printTask.setPrintTaskState(PrintTaskState.Canceled);
		SendByte((byte) 0x86);
		LogUtils.i("OnTaskCanceled SendByte");
		_taskQueue.clear();
	}

	protected void OnTaskFault(IPrintTask printTask) {
		LogUtils.i("OnTaskFault");
		// The printer stays in Fault state, and _currentPrintTask is left set here; the finally
		// block in Execute clears it.
		_printerState = PrinterState.Fault;
		printTask.setPrintTaskState(PrintTaskState.Fault);
		// The task gets whatever error is current, which after a WaitForReady timeout is null.
		printTask.setError(this.getPrinterError());
		IPrintTaskStateChangedCallbackHandler printTaskStateChangedCallbackHandler = printTask
				.getPrintTaskStateChangedCallbackHandler();
		if (printTaskStateChangedCallbackHandler != null) {
			printTaskStateChangedCallbackHandler.OnPrintTaskStateChangedCallback(printTask, PrintTaskState.Fault);
		}
		_taskQueue.clear();
	}

	/**
	 * 添加打印任务到队列中
	 * 
	 * @param printTask
	 *            打印任务
	 */
	protected void AddPrintTaskToQueue(IPrintTask printTask) {
		_taskQueue.add(printTask);
	}

	/**
	 * 清除打印机打印缓冲
	 */
	protected void clearBuffer() {
		SendBytes(PutyPrintCmd.ClearBuffer);
	}

	/**
	 * 主动询问打印机是否可以开始新的打印任务
	 * 
	 * @param timeout
	 *            超时时间(毫秒)
	 * @return 打印机无错误时返回true
	 * @throws InterruptedException
	 */
	protected boolean WaitForReady(int timeout) throws InterruptedException {
		// Cleared first so the loop can tell when OnPrinterStateChanged has stored a new reply.
		_printerError = null;
		LogUtils.i("wait start");
		SendByte((byte) 0x87);
		int time = 0;
		// Polls every 10 ms; with a 3000 ms timeout that is at most 300 checks. A stored error
		// other than None, or no reply in time, gives false.
		while (_printerError == null && time < timeout) {
			Thread.sleep(10);
			time += 10;
		}
		LogUtils.i("printer error:" + _printerError);
		if (_printerError == PrinterError.None) {
			return true;
		}
		return false;
	}

	/**
	 * 获取打印机指令构建器
	 * 
	 * @return 打印机指令构建器
	 */
	protected ICmdDataBuilder GetCmdDataBuilder() {
		return new PutyCmdDataBuilder();
	}

	/**
	 * 当打印进度发生改变时回调
	 * 
	 * @param taskID
	 *            任务ID
	 * @param printedCount
	 *            已打印个数
	 */
	protected void OnPrintProgressChangedCallback(int taskID, int printedCount) {
		// Progress packets that arrive when no task is running, or after completion or cancel has
		// cleared the list, are ignored.
		if (_currentPrintTask == null || _subPrintTasks == null) {
			return;
		}
		int count = 0;
		LogUtils.i("taskID:" + taskID);
		// After storing the new count on the matching sub-task, sums the counts of sub-tasks in
		// list order up to and including it. For example, earlier sub-tasks at 3 and 2 plus this
		// one at 1 give 6 before _printStartIndex is added. Later sub-tasks are not counted, and
		// if none matches all are summed.
		for (SubPrintTask subTask : _subPrintTasks) {
			if (subTask.getTaskID() == taskID) {
				subTask.setPrintedCount(printedCount);
				LogUtils.i("subTask:" + taskID + "," + printedCount);
				count += subTask.getPrintedCount();
				break;
			}
			LogUtils.i("subTask:" + subTask.getTaskID() + "," + subTask.getPrintedCount());
			count += subTask.getPrintedCount();
		}
		// Adds the copies printed before this run, so a resumed task reports its overall count.
		count += _printStartIndex;
		LogUtils.i("OnPrintProgressChanged:" + count + "," + printedCount + "," + _currentPrintTask);
		if (_currentPrintTask != null) {
			_currentPrintTask.setPrintedCount(count);
			_currentPrintTask.getPrintProgressChangedCallbackHandler().OnPrintProgressChangedCallback(_currentPrintTask,
					count);
		}
	}

	/**
	 * 当打印机的状态改变时回调
	 * 
	 * @param callbackDataPack
	 *            数据包
	 */
	protected void OnPrinterStateChanged(PutyCmdDataPack callbackDataPack) {
		LogUtils.i("OnPrinterStateChanged");
		// Bytes from index 4 to the end of the packet are error codes, one per byte.
		int size = callbackDataPack.Length - 4;
		List<PrinterError> printerErrorList = new ArrayList<PrinterError>();
		for (int i = 0; i < size; i++) {
			Byte errorCode = callbackDataPack.Data.get(i + 4);
			PrinterError printerError = PrinterError.GetError(errorCode);
			printerErrorList.add(printerError);
		}

		// A single None code clears the error. Otherwise the first code is stored and the current
		// task is marked Fault, which the print thread sees at its next state check. An empty list
		// leaves _printerError unchanged, so WaitForReady keeps waiting.
		if(printerErrorList.size() > 0){
			if(printerErrorList.size() == 1 && printerErrorList.get(0).equals(PrinterError.None)){
				_printerError = PrinterError.None;
			}else{
				_printerError = printerErrorList.get(0);
				_currentPrintTask.setPrintTaskState(PrintTaskState.Fault);
			}
		}
	}

	/**
	 * 当打印任务队列发生改变时回调(新任务加入，完成)
	 * 
	 * @throws IOException
	 * @throws InterruptedException
	 */
	protected synchronized void OnPrintTaskQueueChanged() throws InterruptedException, IOException {
		// Shares this object's lock with the finally block in Execute, so starting a task and
		// clearing the current one do not interleave. While a task is current, a new one stays
		// queued until OnTaskCompleted calls this again.
		if (_currentPrintTask == null) {
			IPrintTask printTask = _taskQueue.poll();
			if (printTask != null) {
				Execute(printTask);
				return;
			}
		}
		_printerState = PrinterState.Idle;
	}

	/**
	 * 当打印进度发生改变时回调
	 * 
	 * @param callbackDataPack
	 *            数据包
	 */
	protected void OnPrintProgressChanged(PutyCmdDataPack callbackDataPack) {
		// The task ID is in bytes 4 and 5 and the printed count in bytes 6 and 7, each low byte
		// first: bytes 4 and 1 give 4 + 1 * 256 = 260.
		int taskID = ByteUtil.getPositiveValue(callbackDataPack.Data.get(4))+ByteUtil.getPositiveValue(callbackDataPack.Data.get(5))*256;
		int printedCount = ByteUtil.getPositiveValue(callbackDataPack.Data.get(6))+ByteUtil.getPositiveValue(callbackDataPack.Data.get(7))*256;
		OnPrintProgressChangedCallback(taskID, printedCount);
	}

	/**
	 * 数据包回调
	 * 
	 * @param callbackDataPack
	 *            数据包
	 */
	@Override
	public void OnDataPackCallback(PutyCmdDataPack callbackDataPack) {
		// Packet kinds other than these two are ignored.
		switch (callbackDataPack.CallbackCmd) {
		case PrinterStateChanged:
			OnPrinterStateChanged(callbackDataPack);
			break;
		case PrintProgressChanged:
			OnPrintProgressChanged(callbackDataPack);
			break;
		}
	}

	protected boolean IsAllSubTaskCompleted() {
		// Read once into a local so the null check and the loop use the same list; a null or empty
		// list counts as complete.
		List<SubPrintTask> subPrintTasks = _subPrintTasks;
		if (subPrintTasks == null) {
			return true;
		}
		for (SubPrintTask subPrintTask : subPrintTasks) {
			if (!subPrintTask.IsCompleted()) {
				return false;
			}
		}
		return true;
	}

	protected boolean WaitForPrintTaskCompleted() {
		try {
			LogUtils.i("WaitForPrintTaskCompleted");
			// Polls every 1 ms until all sub-tasks are complete, or until the task is canceled or
			// marked Fault by a status packet or a disconnect. Progress packets update sub-task
			// counts through OnPrintProgressChangedCallback. Execute ignores the return value and
			// rechecks the task state.
			while (!IsAllSubTaskCompleted() && _currentPrintTask.getPrintTaskState() != PrintTaskState.Canceled && _currentPrintTask.getPrintTaskState() != PrintTaskState.Fault) {
				Thread.sleep(1);
			}
			LogUtils.i("IsAllSubTaskCompleted");
			return IsAllSubTaskCompleted();
		} catch (Exception e) {
			// Any exception, including an interrupt during the sleep, ends the wait with false.
			e.printStackTrace();
			Log.e("fastPrint", "error");
			return false;
		}
	}

	public IBluetoothDevice getBluetoothDevice() {
		return this._bluetoothDevice;
	}

	/**
	 * 发送数据
	 * 
	 * @param bytes
	 *            数据
	 * @return 是否发送成功
	 */
	protected boolean SendBytes(byte[] bytes) {
		LogUtils.i("sendBytes,len:" + bytes.length);
		// Returns the device's send result, which callers in this class ignore.
		return getBluetoothDevice().SendBytes(bytes);
	}

	/**
	 * 发送单个字节的数据
	 * 
	 * @param b
	 *            字节
	 * @return 是否发送成功
	 */
	protected boolean SendByte(byte b) {
		LogUtils.i("sendByte:" + b);
		return getBluetoothDevice().SendByte(b);
	}

	/**
	 * 执行打印任务
	 * 
	 * @param printTask
	 *            打印任务
	 */
	protected void Execute(IPrintTask printTask) {
		// Set before the thread starts, so a task queued meanwhile waits for this one.
		_currentPrintTask = printTask;
		// Each task gets a new thread, and the parser and sub-task list it creates replace those
		// of any earlier task.
		_printThread = new Thread(new Runnable() {
			@Override
			public void run() {
				LogUtils.i("execute now");
				_currentPrintTask = printTask;
				_printerState = PrinterState.Working;
				_callbackDataParser = GetCallbackDataParser();
				// Listening starts before the ready query so the status reply can arrive; the
				// finally block stops it.
				_bluetoothDevice.StartListen();
				// A synchronized list, because this thread adds sub-tasks while progress packets
				// update and read them.
				_subPrintTasks = Collections.synchronizedList(new ArrayList<SubPrintTask>());
				try {
					LogUtils.i("wait for ready");
					// Waits up to 3000 ms for a None status; otherwise the task faults without
					// sending any page.
					if (WaitForReady(3000)) {
						OnTaskBegin(printTask);
						ICmdDataBuilder cmdDataBuilder = GetCmdDataBuilder();
						int repeatCount = printTask.getRepeatCount();
						int pageIndex = 0;
						// Resumes a partly printed task. With a repeat count of 3 and 7 copies
						// done, pageIndex is 7 / 3 = 2 and the first page sends 3 - 7 % 3 = 2
						// copies; later pages go back to the full count.
						_printStartIndex = printTask.getPrintedCount();
						if (_printStartIndex > 0) {
							pageIndex = _printStartIndex / repeatCount;
							repeatCount = printTask.getRepeatCount() - (_printStartIndex % printTask.getRepeatCount());
						}
						PrintImageData lastPrintImageData = null;
						for (int i = pageIndex; i < printTask.getPages().size(); i++) {
							int printedPageIndex = printTask.getPages().get(i);
							Bitmap bitmap = printTask.getPrintImageProvider().GenerateBitmap(printedPageIndex);
							PrintImageData printImageData = GetPrintImageDataBuilder().GenerateImageData(bitmap);
							LogUtils.i("pageIndex:" + i);
							boolean isDataSended = false;
							// A page can be sent as changes from the previous page only when the
							// previous image was kept, that is, its bitmap was shorter than the
							// buffer row count.
							if (lastPrintImageData != null) {
								// 只发送与上一页不同的行
								DifferentRowInfosBuilder differentRowInfosBuilder = new DifferentRowInfosBuilder();
								List<DifferentRowInfo> differentRowInfos = differentRowInfosBuilder
										.GetDifferentRows(lastPrintImageData, printImageData);
								// The change command is used only when the previous image plus the
								// changed rows fits the buffer; otherwise the page is sent in full
								// below.
								if (lastPrintImageData.getHeight() + differentRowInfos.size() < getMaxBufferRowCount()) {
									// State is checked before every send because cancel and fault
									// are set outside this loop; returning still runs the finally
									// block.
									if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
										OnTaskCanceled(printTask);
										return;
									} else if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
										OnTaskFault(printTask);
										return;
									}
									int commandTaskId = GenerateTaskID();
									SubPrintTask subPrintTask = new SubPrintTask(commandTaskId, printedPageIndex,
											repeatCount);
									_subPrintTasks.add(subPrintTask);
									byte[] data = cmdDataBuilder.GetChangPrintCmdData(commandTaskId, differentRowInfos,
											repeatCount);
									SendBytes(data);
									isDataSended = true;
								}
							}
							LogUtils.i("isDataSended:" + isDataSended);
							if (!isDataSended) {
								// A page at least as tall as the buffer is sent once per copy,
								// each as its own sub-task with count 1; 3 copies give 3 sub-tasks
								// and 3 full sends.
								if (printImageData.getHeight() >= getMaxBufferRowCount()) {
									for (int copyIndex = 0; copyIndex < repeatCount; copyIndex++) {
										if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
											OnTaskCanceled(printTask);
											return;
										} else if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
											OnTaskFault(printTask);
											return;
										}
										int commandTaskId = GenerateTaskID();
										SubPrintTask subPrintTask = new SubPrintTask(commandTaskId, printedPageIndex, 1);
										_subPrintTasks.add(subPrintTask);
										byte[] data = cmdDataBuilder.GetPrintCmdData(commandTaskId,
												printImageData,
												subPrintTask.getRepeatCount(), false);
										LogUtils.i("datalength2:" + data.length);
										SendBytes(data);
									}
								} else {
									if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
										OnTaskCanceled(printTask);
										return;
									} else if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
										OnTaskFault(printTask);
										return;
									}
									// A shorter page becomes one sub-task that carries the whole
									// repeat count.
									int commandTaskId = GenerateTaskID();
									SubPrintTask subPrintTask = new SubPrintTask(commandTaskId, printedPageIndex,
											repeatCount);
									_subPrintTasks.add(subPrintTask);
									// True only when no previous image is kept and this is not the
									// last page in the list.
									boolean isFirst = lastPrintImageData == null && i < printTask.getPages().size() - 1;
									byte[] data = cmdDataBuilder.GetPrintCmdData(commandTaskId, printImageData,
											subPrintTask.getRepeatCount(), isFirst);
									LogUtils.i("datalength:" + data.length);
									SendBytes(data);
								}
							}

							// Decides whether the next page may be sent as changes; a bitmap as
							// tall as the buffer forces the next page to be sent in full.
							if (bitmap.getHeight() < getMaxBufferRowCount()) {
								lastPrintImageData = printImageData;
							} else {
								lastPrintImageData = null;
							}
							if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
								OnTaskCanceled(printTask);
								return;
							} else if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
								OnTaskFault(printTask);
								return;
							}
							// Only the first resumed page uses the reduced copy count.
							repeatCount = printTask.getRepeatCount();
						}
						// Sent once after all pages, before waiting for the sub-tasks to finish.
						SendByte((byte) 0x0D);
						WaitForPrintTaskCompleted();
						// The state is checked again because a fault or cancel may arrive during
						// the wait.
						if (printTask.getPrintTaskState() == PrintTaskState.Canceled) {
							OnTaskCanceled(printTask);
							return;
						} else if (printTask.getPrintTaskState() == PrintTaskState.Fault) {
							OnTaskFault(printTask);
							return;
						} else {
							OnTaskCompleted(printTask);
							return;
						}
					} else {
						OnTaskFault(printTask);
					}
				}catch (Exception e) {
					e.printStackTrace();
					// Any exception, including one from the page's bitmap provider, faults the
					// task with an Unknown error.
					_printerError = PrinterError.Unknown;
					OnTaskFault(printTask);
					LogUtils.i(e.getMessage());
				}finally {
						LogUtils.i("finally");
						// Cleared even on success, so a new task can start; unless OnTaskCompleted
						// has already started the next queued task, which keeps the device listening.
						synchronized (PrinterBase.this) {
							if (_currentPrintTask == null || _currentPrintTask == printTask) {
								_currentPrintTask = null;
								_bluetoothDevice.StopListen();
							}
						}
				}
			}
		});
		_printThread.start();
	}

	@Override
	public void print(IPrintTask printTask) throws InterruptedException, IOException {
		AddPrintTaskToQueue(printTask);
		// The task starts at once only if no task is current; otherwise it waits in the queue.
		OnPrintTaskQueueChanged();
	}

	@Override
	public PrinterError getPrinterError() {
		return _printerError;
	}

	@Override
	public PrinterState getState() {
		return _printerState;
	}

	@Override
	public void OnConnected() {

	}

	@Override
	public void OnDisconnected() {
		// A disconnect during an unfinished task marks it Fault, which stops the print loop at its
		// next check; a specific error already recorded is kept.
		if (_currentPrintTask != null) {
			if (_currentPrintTask.getPrintTaskState() != PrintTaskState.Completed) {
				if (_printerError == null || _printerError == PrinterError.None) {
					_printerError = PrinterError.Disconnected;
				}
				_currentPrintTask.setPrintTaskState(PrintTaskState.Fault);
			}
		}
	}

	/**
	 * 蓝牙设备数据回调
	 * 
	 * @param data
	 *            数据
	 */
	@Override
	public void OnDataCallback(byte[] data) {
		LogUtils.i("data in:" + data[0]);
		// Received bytes go to the parser created by Execute, which reports packets back through
		// OnDataPackCallback.
		_callbackDataParser.DataIn(data);
	}

}
