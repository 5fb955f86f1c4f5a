#!/usr/bin/env bash
# Printer stand-in for DRC2's File > Print: these machines have no printer, so this sets up
# Debian's CUPS with the CUPS-PDF printer. Java's print dialog then lists a printer named PDF,
# and every job sent to it becomes a PDF file (for root: ~/PDF).
set -e
pkgs=""
for p in cups cups-bsd printer-driver-cups-pdf; do
  dpkg -s "$p" >/dev/null 2>&1 || pkgs="$pkgs $p"
done
if [ -n "$pkgs" ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y $pkgs
fi
pgrep -x cupsd >/dev/null || cupsd
sleep 1
lpadmin -p PDF -v cups-pdf:/ -m lsb/usr/cups-pdf/CUPS-PDF_opt.ppd -E
lpadmin -d PDF
echo "Printer PDF is ready; printed jobs land as PDF files in ~/PDF (for root: /root/PDF)."
